package error;

/**
 * A diary operation that cannot go on with the data it found.
 */
public class DiaryException extends Exception {
}
