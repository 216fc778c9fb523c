package error;

/**
 * No diary entry at the position the operation was asked for.
 */
public class MissingEntryException extends DiaryException {
}
