package app.imagetarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Displays a {@link Bitmap} in an {@link ImageView}.
 */
public final class BitmapViewTarget extends ImageViewTarget<Bitmap> {

    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Receives null on load start, failure or clear, which empties the view.
     */
    @Override
    public final void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
