/*
 * Gates banner requests on network availability, leaving the check entirely to
 * AppUtils.isNetworkAvailable.
 */
package app.ads;

import android.content.Context;

/**
 * Whether a banner is worth requesting: ads need a network connection.
 */
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean isEligible(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
