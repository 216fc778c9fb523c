package app.util.compat;

import com.karumi.dexter.R;

import d3.e_2;

import app.option.h_2;

import r2.w_2;

public final class CardStyle implements e_2 {

    public static final CardStyle INSTANCE = new CardStyle();

    /**
     * When passed to obtainStyledAttributes, result indices follow this order.
     */
    public static final int[] CARD_ATTRS = new int[]{
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };

    @Override
    public w_2 a(w_2 toStore, h_2 options) {
        // Returns toStore unchanged and ignores options.
        return toStore;
    }
}
