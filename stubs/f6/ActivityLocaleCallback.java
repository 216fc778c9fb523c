package f6;

import android.app.Activity;

import app.locale.Lingver;

/**
 * Stand-in for Lingver's activity callback: applies the locale in use to a new activity.
 */
public final class ActivityLocaleCallback {
    private final Lingver lingver;

    public ActivityLocaleCallback(Lingver lingver) {
        this.lingver = lingver;
    }

    void onActivityCreated(Activity activity) {
        // Lingver also resets the activity's title after applying the locale; this only applies
        // the locale.
        lingver.applyLocale(activity, lingver.getLocale());
    }
}
