/*
 * Declares a typed getter paired with an untyped setter for one value.
 */
package app.network;

public interface ValueHolder<T> {
    T get();

    void set(Object value);
}
