package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's internal logging and bundle helper (zzb).
 */
public final class zzb {
    private zzb() {
    }

    /** Logs a message. */
    public static void zzn(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    public static void zzp(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** Response code of a service answer; a missing answer or code counts as ERROR (6). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzo(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** Debug message of a service answer, "" when there is none. */
    public static String zzk(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /**
     * Extra params of a buy intent: the library version, and the proration mode of a subscription
     * update. The three client feature flags are not used by this stand-in.
     */
    public static Bundle zzf(m2.f_2 params, boolean flag1, boolean flag2, boolean flag3, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.d != null && params.d.b != 0) {
            bundle.putInt("prorationMode", params.d.b);
        }
        return bundle;
    }
}
