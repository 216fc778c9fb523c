/*
 * This base Glide resource holds a non-null Drawable, and subclasses supply size, class and
 * recycling. get() returns a fresh copy from the constant state when one exists, otherwise the
 * same instance. initialize() prepares a BitmapDrawable's bitmap or a GIF's first frame for
 * drawing.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;

/** Abstract {@link Resource} implementation for {@link Drawable}s. */
public abstract class DrawableResource<T extends Drawable>
        implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        final Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state every caller shares one Drawable, so changes by one are seen by
        // all.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else {
            return;
        }
        bitmap.prepareToDraw();
    }
}
