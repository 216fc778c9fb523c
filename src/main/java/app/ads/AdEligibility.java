package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether a banner is worth requesting: ads need a network connection.
 */
public final class AdEligibility {
    private AdEligibility() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isEligible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
