package f6;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Stand-in for Lingver's component callbacks (obfuscated f6.f_2): hands configuration changes to
 * its callback.
 */
public final class f_2 implements ComponentCallbacks {
    private final c_2 callback;

    public f_2(c_2 callback) {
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
