package f6;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for Lingver's activity lifecycle callbacks (obfuscated f6.e_2): hands each created
 * activity to its callback.
 */
public final class e_2 implements Application.ActivityLifecycleCallbacks {
    private final b_2 callback;

    public e_2(b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        callback.onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
