package u5;

/**
 * Told the number of rows of an ImageModel list (the progress row not counted) after each change.
 */
public interface f_2 {
    void a(int count);
}
