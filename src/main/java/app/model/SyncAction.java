/*
 * The three outcomes sync can choose for one remote entry.
 */
package app.model;

/**
 * What sync does with a remote entry: insert it, update the local one, or nothing.
 */
public enum SyncAction {
    INSERT, UPDATE, NONE
}
