/*
 * Wraps one private SharedPreferences file with typed getters and a single put that picks the
 * editor method from the value's runtime type. The putInt, putBoolean and putString helpers only
 * box their argument and call put, so every write goes through the same dispatch and asynchronous
 * apply.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file whose name is given to the constructor.
 * Values are typed by the default or the class the caller passes.
 */
public final class PrefsManager {
    public final SharedPreferences preferences;

    public PrefsManager(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public Integer getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The class passed picks the getter. defaultValue is unboxed for Boolean, Integer, Long and
     * Float, so it must not be null for those types; every other class falls through to getString.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue, Class<T> type) {
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (type == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (type == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    /**
     * Dispatches on the runtime type: put("prefLastSync", 0L) stores a long, while a Double such
     * as 3.5 reaches the else branch and is stored as the string "3.5". A null value goes to
     * putString with null, which SharedPreferences treats as removing the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply changes the in-memory values at once, writes to disk in the background and reports
        // no failure.
        editor.apply();
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }
}
