package app.glide.transform;

import androidx.annotation.NonNull;

import app.bitmap.BitmapResource;
import app.gif.EncodedGifData;
import app.option.Options;
import app.option.ResourceDecoder;
import app.pool.BitmapPool;
import app.resource.Resource;

/* A resource decoder that wraps a frame of the gif data in a pooled bitmap resource. */
public final class GifDrawableDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifDrawableDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) {
        // Every source is accepted, but decode casts it to EncodedGifData, so any other source
        // type throws ClassCastException.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, @NonNull Options options) {
        // The width, height and options are not used. The frame from getNextFrame is wrapped as it
        // is.
        return BitmapResource.obtain(((EncodedGifData) source).getNextFrame(), bitmapPool);
    }
}
