package adcallback;

/**
 * Stand-in for the ads helper library's ad callback: told when an app-open ad step ends,
 * onAdFinished when it completes (loaded, or shown and closed), onAdFailed with an error code when
 * it fails.
 */
public abstract class AdEventCallback {
    public abstract void onAdFinished();

    public abstract void onAdFailed(int code);
}
