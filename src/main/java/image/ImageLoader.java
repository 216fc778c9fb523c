package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views with Glide.
 */
public final class ImageLoader {

    /** source: a file path, an asset or web URL, or a Uri. */
    public static void load(ImageView view, Object source) {
        Glide.with(view).load(source).into(view);
    }

    /** The scheduler app.network.TransportConfig keeps. */
    public static app.network.Scheduler createScheduler() {
        return new app.network.Scheduler();
    }
}
