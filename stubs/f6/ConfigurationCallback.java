package f6;

import android.app.Application;
import android.content.res.Configuration;

import app.locale.Lingver;

/**
 * Stand-in for Lingver's configuration callback: a new system configuration updates the system
 * locale and applies the locale in use to the app again.
 */
public final class ConfigurationCallback {
    private final Lingver lingver;
    private final Application application;

    public ConfigurationCallback(Lingver lingver, Application application) {
        this.lingver = lingver;
        this.application = application;
    }

    void onConfigurationChanged(Configuration config) {
        // getLocales needs API 24, where Lingver reads the first locale with a fallback for older
        // API levels.
        lingver.systemLocale = config.getLocales().get(0);
        lingver.applyLocale(application, lingver.getLocale());
    }
}
