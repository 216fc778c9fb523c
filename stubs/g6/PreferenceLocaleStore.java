package g6;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Stand-in for Lingver's preference locale store: the chosen locale and whether the app follows
 * the system locale, in SharedPreferences. It follows the system until a locale is chosen.
 */
public final class PreferenceLocaleStore {
    private final SharedPreferences prefs;

    public PreferenceLocaleStore(Context context) {
        prefs = context.getSharedPreferences("lingver_locale", Context.MODE_PRIVATE);
    }

    /** The stored locale; the default locale while none is stored. */
    public Locale getLocale() {
        String tag = prefs.getString("locale", null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public void setLocale(Locale locale) {
        prefs.edit().putString("locale", locale.toLanguageTag()).apply();
    }

    public boolean isFollowingSystemLocale() {
        return prefs.getBoolean("follow_system_locale", true);
    }

    public void disableFollowSystemLocale() {
        prefs.edit().putBoolean("follow_system_locale", false).apply();
    }
}
