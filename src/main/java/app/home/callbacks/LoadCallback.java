package app.home.callbacks;

/**
 * Implemented by the fragment component; HiltFragment casts to it to inject HomeFragment, which
 * has no injected members.
 */
public interface LoadCallback {
	void injectHomeFragment();
}
