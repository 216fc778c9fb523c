package app.locale;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the Lingver locale manager (not served). It keeps the chosen locale in its store and
 * applies it to the app and to each activity; while the store follows the system, the system
 * locale is used. App sets it up and the language dialog uses it.
 */
public class Lingver {
    public static Lingver instance;

    public final g6.PreferenceLocaleStore store;
    public final f6.UpdateLocaleDelegate delegate;
    /** The system locale. */
    public Locale systemLocale;

    public Lingver(g6.PreferenceLocaleStore store, f6.UpdateLocaleDelegate delegate) {
        this.store = store;
        this.delegate = delegate;
        systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Stores the locale and applies it. */
    public void persistAndApply(Context context, Locale locale) {
        store.setLocale(locale);
        applyLocale(context, locale);
    }

    /** Applies the locale to the context and to its application. */
    public void applyLocale(Context context, Locale locale) {
        delegate.applyLocale(context, locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            delegate.applyLocale(app, locale);
        }
    }

    /** The locale in use: the system one while the store follows the system, else the stored one. */
    public Locale getLocale() {
        return store.isFollowingSystemLocale() ? systemLocale : store.getLocale();
    }
}
