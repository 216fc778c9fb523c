/*
 * Supplies inject for InjectedReceiver: the application component is cast to this Injector and
 * given this receiver as a PinTaskReceiver.
 */
package receiverbase;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.PinTaskReceiver;

/**
 * Hilt base of {@link PinTaskReceiver}.
 */
public abstract class BaseTaskReceiver extends InjectedReceiver {
    @Override
    void inject(Object component) {
        ((Injector) component).injectPinTaskReceiver((PinTaskReceiver) this);
    }

    /**
     * Implemented by the application component.
     */
    public interface Injector {
        void injectPinTaskReceiver(PinTaskReceiver receiver);
    }
}
