package app.home.callbacks;

/**
 * Callback with a single argument-free method that only signals completion.
 */
public interface LoadCallback {
	void onLoaded();
}
