/*
 * A map from options to values that also serves as a Glide cache key. get falls back to the
 * option's default when nothing is stored. putAll merges another set, and its entries replace
 * existing ones with equal keys. updateDiskCacheKey feeds every stored entry, in map order,
 * through its option's updater, and equals and hashCode delegate to the map, so two sets with the
 * same entries act as the same key.
 */
package app.option;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only entries that were put in the map reach the digest; an option left at its default
        // writes nothing.
        for (int i = 0; i < values.size(); i++) {
            final Option<?> key = values.keyAt(i);
            final Object value = values.valueAt(i);

            // raw type to avoid unavoidable type linting issues
            final Option option = key;
            final Option.Updater updater = option.updater;
            // The key bytes are encoded once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        final Object result;
        // containsKey is checked first, so a key stored with a null value returns null rather than
        // the default.
        if (values.containsKey(option)) {
            result = values.getOrDefault(option, null);
        } else {
            result = option.value;
        }
        return (T) result;
    }

    public void putAll(Options other) {
        // The cast selects the SimpleArrayMap overload of putAll, since the map is both a Map and
        // a SimpleArrayMap; other's entries overwrite existing ones with equal keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public String toString() {
        return "Options{"
                + "values="
                + values
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
