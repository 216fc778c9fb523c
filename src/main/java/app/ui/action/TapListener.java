package app.ui.action;

/**
 * A tap listener an OptionBinding in its list form holds.
 */
public interface TapListener {
}
