package app.imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Displays a {@link Drawable} in an {@link ImageView}.
 */
public final class DrawableViewTarget extends ImageViewTarget<Drawable> {

    public DrawableViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Also receives null on load start, failure or clear, which empties the view.
     */
    @Override
    public final void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
