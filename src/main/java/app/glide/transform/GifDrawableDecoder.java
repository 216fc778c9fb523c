/*
 * Decodes a gif source by advancing its GifDecoder to the next frame and wrapping that bitmap in a
 * resource tied to the given bitmap pool, so that releasing the resource can return the frame to
 * the pool.
 */
package app.glide.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/* A resource decoder that wraps a frame of the gif data in a pooled bitmap resource. */
public final class GifDrawableDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifDrawableDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) {
        // Accepts any source with any options, while decode still assumes the source is a
        // GifDecoder.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, @NonNull Options options) {
        // Glide's obtain yields null when getNextFrame returns no bitmap.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
    }
}
