/*
 * A Glide ResourceTranscoder that passes each resource through unchanged. It also holds a shared
 * instance and an array of card layout attribute ids.
 */
package app.util.compat;

import com.karumi.dexter.R;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class CardStyle implements ResourceTranscoder {

    public static final CardStyle INSTANCE = new CardStyle();

    public static final int[] CARD_ATTRS = new int[]{
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };

    @Override
    public Resource transcode(Resource toStore, Options options) {
        // The options are ignored and the same resource object is returned.
        return toStore;
    }
}
