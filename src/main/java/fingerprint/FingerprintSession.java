package fingerprint;

import android.content.Context;

import fingerprint.FingerprintHelper;
import signal.CancellationHandle;

/**
 * Callback for one authentication, holding the listener and its cancel handle.
 */
public final class FingerprintSession extends FingerprintHelper.AuthCallback {


    public AuthListener listener;

    public CancellationHandle cancellationSignal;

    public FingerprintSession(Context context) {
    }


    public interface AuthListener {

    }
    
}
