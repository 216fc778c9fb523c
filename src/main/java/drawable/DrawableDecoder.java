/*
 * This Glide decoder accepts any source and wraps it as a GenericDrawableResource. The source must
 * therefore be a Drawable or decode throws ClassCastException, and a null source decodes to null.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/** Wraps a {@link Drawable} source in a resource. */
public final class DrawableDecoder implements ResourceDecoder {
    public DrawableDecoder() {
    }

    @Override
    public boolean handles(Object source, Options options) {
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return (source != null)
                ? new GenericDrawableResource((Drawable) source)
                : null;
    }
}
