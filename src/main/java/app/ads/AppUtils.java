/*
 * Stateless static helpers for lists, views, theme lookup, external links, assets and
 * connectivity; each method stands alone, so none depends on another being called first.
 * DriveSyncTask and SyncManager rely on the two list checks to treat a null list the same as an
 * empty one, which lets them read snapshot and attribute lists without separate null guards.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public final class AppUtils {

    /**
     * Returns true for null as well as for a list of size 0, so callers can test lists taken
     * straight from a parsed snapshot without checking for null first.
     */
    public static <T> boolean isListEmpty(List<T> list){
        return list == null || list.isEmpty() ;
    }

    /**
     * The exact negation of isListEmpty: true only for a non-null list with at least one element.
     */
    public static <T> boolean isListNotEmpty(List<T> list){
        return list != null && !list.isEmpty() ;
    }

    /**
     * Applies the same color filter to every view passed; calling it with no views does nothing,
     * and a null element throws when reached.
     */
    public static void tintImages(int color, ImageView... imageViews) {
        for (ImageView imageView : imageViews)
            imageView.setColorFilter(color);
    }

    /**
     * Resolves attr against the context's current theme, following references (the true argument)
     * to the final value, and returns the raw int such as a color. The boolean result of
     * resolveAttribute is ignored, so a missing attribute yields whatever value.data holds, which
     * is 0 for a new TypedValue.
     */
    public static int resolveThemeAttr(Context context, int attr){
        TypedValue value = new TypedValue() ;
        context.getTheme().resolveAttribute(attr, value, true) ;
        return  value.data ;
    }

    /**
     * Enable Component
     * @param context context
     * @param componentClass componentClass
     */
    public static void enableComponent(Context context, Class<?> componentClass) {
        ComponentName componentName = new ComponentName(context,componentClass);
        PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the component's enabled state
        // changes.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    /**
     * Open the Play Store page of an app by its package name
     * @param context context
     * @param pakageName package name
     */
    public static void openPlayStore(Context context, String pakageName){
        // The market scheme is tried first; only when no activity handles it is the web URL tried,
        // and if that also fails the user sees a short toast instead of an exception.
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pakageName))
            );
        }
        catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity( new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + pakageName)
                ));
            } catch (Exception e) {
                Toast.makeText(context, "unable to find market app" , Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * get the URL of the Facebook page
     * @param context context
     * @return facebook link which opens in the facebook app, or in the browser if the app is not installed
     */
    public static String getFacebookUrl(Context context) {
        final String FACEBOOK_INTENT_URL_FORMAT = "fb://facewebmodal/f?href=https://www.facebook.com/Example-Page-100000000000000/";
        final String DEFAULT_FACEBOOK_URL_FORMAT = "https://www.facebook.com/Example-Page-100000000000000/";
        final String FACEBOOK_PACKAGE = "com.facebook.katana";
        final int FACEBOOK_VERSION_CODE = 3002850;
        // Picks one of three links by the installed package's version: at or above
        // FACEBOOK_VERSION_CODE the facewebmodal link, below it the page-id link, and the plain
        // https link when the package is not installed and getPackageInfo throws
        // NameNotFoundException.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(FACEBOOK_PACKAGE, 0);
            if (packageInfo.versionCode >= FACEBOOK_VERSION_CODE) {
                return FACEBOOK_INTENT_URL_FORMAT;
            } else {

                return "fb://page/" + "100000000000000";

            }
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_FACEBOOK_URL_FORMAT;
        }
    }


    /**
     * get string from asset folder if exist, if not return empty data
     * @param context instance
     * @param filename filename on assets
     * @return String data
     */
    public static String readAssetText(Context context, String filename) {
        // The reader is closed by try-with-resources. readLine drops line breaks, so an asset with
        // the lines "a" and "b" returns "ab". Any failure, such as a missing asset, is printed and
        // the method returns an empty string instead of throwing.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)))) {
            StringBuilder builder = new StringBuilder();
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static boolean isNetworkAvailable(Context context) {
        // A null context is treated as offline rather than throwing.
        if (context == null) return false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // From Android Q the active network's capabilities are checked; only cellular, Wi-Fi
            // or Ethernet transports count, so any other transport, or null capabilities, gives
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                // Older versions use the active NetworkInfo; any exception while reading it is
                // treated as offline.
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }



}
