/*
 * Screen mode: NEW starts a fresh entry, VIEW opens existing entries by id.
 */
package app.diary.write;

public enum WriteMode {
    NEW,
    VIEW
}
