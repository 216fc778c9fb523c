/*
 * A named option with a default value and an updater that writes it into a digest. Two options are
 * equal when their keys match, whatever their values or updaters. Options encodes the key into
 * keyBytes on first use and passes those bytes, the stored value and the digest to the updater.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * Does nothing, so an option built through of() never adds anything to a digest through this
     * updater.
     */
    public static final Updater EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes,
                                   Object value,
                                   MessageDigest messageDigest) {
                }
            };
    public final String key;
    public final T value;
    public final Updater<T> updater;
    /**
     * Volatile so bytes cached by one thread are seen by others; racing threads both write bytes
     * encoded from the same key.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is also true for null, so a null key throws here too, and equals and
        // hashCode can rely on key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Matching only on key lets a map keyed by Option hold one entry per key.
        if (o instanceof Option<?>) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public interface Updater<T> {

        void update(
                byte[] keyBytes,
                T value,
                MessageDigest messageDigest);
    }
}
