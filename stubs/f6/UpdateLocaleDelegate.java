package f6;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for Lingver's locale delegate: makes a locale the default and puts it into a context's
 * resources configuration.
 */
public final class UpdateLocaleDelegate {
    @SuppressWarnings("deprecation")
    public void applyLocale(Context context, Locale locale) {
        // Only the given context's resources change here, where Lingver also updates the
        // application context's resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
