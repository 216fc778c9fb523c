/*
 * Injects at most once per receiver instance, before any subclass logic runs, with the component
 * that Hilt builds from the broadcast's context.
 */
package receiverbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Injects a receiver from the application component on its first broadcast. Subclasses call
 * super.onReceive first.
 */
public abstract class InjectedReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    inject(BroadcastReceiverComponentManager.generatedComponent(context));
                    // The flag is set only after inject returns, so if inject throws, the next
                    // broadcast tries again.
                    injected = true;
                }
            }
        }
    }

    abstract void inject(Object component);
}
