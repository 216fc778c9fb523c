package receiverbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of {@link TimeReceiver}: injects the receiver on its first broadcast. Subclasses call
 * super.onReceive first.
 */
public abstract class BaseTimeReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((Injector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimeReceiver((TimeReceiver) this);
                    injected = true;
                }
            }
        }
    }

    /**
     * Implemented by the application component.
     */
    public interface Injector {
        void injectTimeReceiver(TimeReceiver receiver);
    }
}
