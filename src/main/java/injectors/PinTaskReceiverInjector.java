package injectors;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.PinTaskReceiver;

import prefs.PrefsManager;

/**
 * Sets the injected members of a PinTaskReceiver.
 */
public final class PinTaskReceiverInjector {
    public static void injectSharePref(PinTaskReceiver receiver, PrefsManager sharePref) {
        receiver.sharePref = sharePref;
    }
}
