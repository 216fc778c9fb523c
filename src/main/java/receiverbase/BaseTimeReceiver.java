/*
 * Supplies inject for InjectedReceiver: the application component is cast to this Injector and
 * given this receiver as a TimeReceiver.
 */
package receiverbase;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;

/**
 * Hilt base of {@link TimeReceiver}.
 */
public abstract class BaseTimeReceiver extends InjectedReceiver {
    @Override
    void inject(Object component) {
        ((Injector) component).injectTimeReceiver((TimeReceiver) this);
    }

    /**
     * Implemented by the application component.
     */
    public interface Injector {
        void injectTimeReceiver(TimeReceiver receiver);
    }
}
