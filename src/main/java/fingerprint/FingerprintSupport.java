package fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import compat.DrawableFallback;
import fingerprint.FingerprintHelper;

public final class FingerprintSupport {


    /**
     * True only on API N or later with fingerprint hardware, USE_FINGERPRINT granted, at least one
     * enrolled fingerprint and a secure lock screen. Any other case gives false.
     */
    public static boolean isFingerprintAvailable(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintHelper fingerprintManager = new FingerprintHelper(context);

        boolean minSDKCheck;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            minSDKCheck = false;
        } else {
            minSDKCheck = new FingerprintHelper(context).isHardwareDetected();
        }

        if (minSDKCheck) {
            int usePermissionCheck = DrawableFallback.checkSelfPermission(context, "android.permission.USE_FINGERPRINT");
            boolean usePermission = (usePermissionCheck == android.content.pm.PackageManager.PERMISSION_GRANTED);

            if (usePermission) {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    // Keys requiring user authentication need a secure lock screen.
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
