package f6;

import android.app.Application;
import android.content.res.Configuration;

import app.locale.Lingver;

/**
 * Stand-in for Lingver's configuration callback (obfuscated f6.c_2): a new system configuration
 * updates the system locale and applies the locale in use to the app again.
 */
public final class c_2 {
    private final Lingver lingver;
    private final Application application;

    public c_2(Lingver lingver, Application application) {
        this.lingver = lingver;
        this.application = application;
    }

    void onConfigurationChanged(Configuration config) {
        lingver.a = config.getLocales().get(0);
        lingver.a(application, lingver.getLocale());
    }
}
