/*
 * A single callback; because the progress row is excluded, a count of zero means the list holds no
 * data rows.
 */
package u5;

/**
 * Told the number of rows of an ImageModel list (the progress row not counted) after each change.
 */
public interface RowCountListener {
    void onRowCountChanged(int count);
}
