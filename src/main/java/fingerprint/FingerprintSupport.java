/*
 * Decides whether fingerprint authentication can be attempted. The result is true only on Android
 * N or later with fingerprint hardware, the USE_FINGERPRINT permission granted, at least one
 * enrolled fingerprint and a secure keyguard. Any failed check gives false.
 */
package fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintSupport {


    public static boolean isFingerprintAvailable(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);

        boolean minSDKCheck;
        // Below API 24 the check fails early, so older devices report unavailable even when they
        // have hardware.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            minSDKCheck = false;
        } else {
            minSDKCheck = FingerprintManagerCompat.from(context).isHardwareDetected();
        }

        if (minSDKCheck) {
            int usePermissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT");
            boolean usePermission = (usePermissionCheck == android.content.pm.PackageManager.PERMISSION_GRANTED);

            if (usePermission) {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    // Checked last; this needs a PIN, pattern or password lock screen to be set.
                    boolean hasSecurity = keyguardManager.isKeyguardSecure();
                    if (hasSecurity) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
