/*
 * Resource for any Drawable; recycling does nothing.
 */
package drawable;

import android.graphics.drawable.Drawable;

/**
 * Resource wrapping an arbitrary {@link Drawable}.
 */
public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * A drawable without intrinsic size reports -1, so -1 × 10 × 4 = -40, which the max raises to
     * 1, while -1 × -1 × 4 gives 4.
     */
    @Override
    public final int getSize() {
        // Assume 4 bytes per pixel (ARGB_8888).
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }
}
