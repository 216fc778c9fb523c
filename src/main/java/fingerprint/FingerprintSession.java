/*
 * Callback for one fingerprint scan started by FingerprintAuthenticator; only a successful match
 * is handled, and it is passed on to the AuthListener.
 */
package fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public final class FingerprintSession extends FingerprintManagerCompat.AuthenticationCallback {


    public AuthListener listener;

    public CancellationSignal cancellationSignal;

    public FingerprintSession(Context context) {
    }


    /**
     * A recognised finger unlocks like a right code.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // FingerprintAuthenticator sets listener before the scan starts; a null listener here
        // would throw.
        listener.onAuthenticated();
    }

    public interface AuthListener {
        void onAuthenticated();
    }
    
}
