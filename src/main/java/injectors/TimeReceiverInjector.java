package injectors;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;

import prefs.PrefsManager;

/**
 * Sets the injected members of a TimeReceiver.
 */
public final class TimeReceiverInjector {
    public static void injectSharePref(TimeReceiver receiver, PrefsManager sharePref) {
        receiver.sharePref = sharePref;
    }
}
