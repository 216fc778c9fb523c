/*
 * Applies a bitmap transformation to an animated gif drawable. The first frame is transformed at
 * once, and both the transformation and that transformed frame are handed to the drawable, so
 * later frames are transformed the same way. The input resource is returned with its drawable
 * changed in place, not replaced. Cache keys, equality and hash code all come from the wrapped
 * transformation, so two wrappers around equal transformations count as the same.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/*
 * Applies the wrapped bitmap transformation to the drawable's first frame and hands the
 * transformation on to the drawable's frame loader.
 */
public final class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> transformation;

    public GifDrawableTransformation(Transformation<Bitmap> transformation) {
        // Rejects a null transformation when the object is built, so the other methods need no
        // null check.
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();

        // Temporary resource wrapped around the first frame so that it can be passed to the bitmap
        // transformation.
        BitmapResource firstFrameResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformedFrameResource =
                transformation.transform(context, firstFrameResource, outWidth, outHeight);

        // If the transformation returned a different resource, the temporary wrapper is recycled.
        // If it returned the input itself, recycling is skipped because that bitmap is the result
        // still needed below.
        if (!firstFrameResource.equals(transformedFrameResource)) {
            firstFrameResource.recycle();
        }

        Bitmap transformedFrame = transformedFrameResource.get();
        gifDrawable.setFrameTransformation(transformation, transformedFrame);

        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }
}
