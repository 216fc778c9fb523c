package f6;

import android.app.Activity;

import app.locale.Lingver;

/**
 * Stand-in for Lingver's activity callback (obfuscated f6.b_2): applies the locale in use to a new
 * activity.
 */
public final class b_2 {
    private final Lingver lingver;

    public b_2(Lingver lingver) {
        this.lingver = lingver;
    }

    void onActivityCreated(Activity activity) {
        lingver.a(activity, lingver.getLocale());
    }
}
