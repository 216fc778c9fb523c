package f6;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Stand-in for Lingver's component callbacks: hands configuration changes to its callback.
 */
public final class LingverApplicationCallbacks implements ComponentCallbacks {
    private final ConfigurationCallback callback;

    public LingverApplicationCallbacks(ConfigurationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        callback.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
    }
}
