package f6;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for Lingver's activity lifecycle callbacks: hands each created activity to its callback.
 */
public final class LingverActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ActivityLocaleCallback callback;

    public LingverActivityLifecycleCallbacks(ActivityLocaleCallback callback) {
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
