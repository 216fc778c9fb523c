package app.diary.write2;

/**
 * Single-method contract whose implementers act when refresh is called.
 */
public interface Refreshable {
    void refresh();
}
