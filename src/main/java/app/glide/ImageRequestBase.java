package app.glide;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;

public abstract class ImageRequestBase implements ImageRequestCallback {
    /**
     * Final and empty, so subclasses cannot add work to the bind step.
     */
    @Override
    public final void onBind(Context context, b_2 builder, h_2 options) {
    }
}
