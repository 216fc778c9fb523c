package app.ui.action;

/**
 * An action item an OptionBinding in its list form holds.
 */
public interface ItemAction {
}
