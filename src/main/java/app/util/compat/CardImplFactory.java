package app.util.compat;

import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;

/**
 * Holds shared CardStyle and GifDrawableBytesTranscoder instances, created once when the class loads.
 */
public final class CardImplFactory {
    public static final CardStyle defaultImpl = new CardStyle();
    public static final GifDrawableBytesTranscoder modernImpl = new GifDrawableBytesTranscoder();

}
