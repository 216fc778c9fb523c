/*
 * Carries a colour swatch row's root, its two cards and its premium badge. The constructor only
 * stores references and never looks views up, so whoever builds the binding must already have
 * found each child.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_color_theme: a colour swatch with a check mark and a premium badge.
 */
public final class ItemColorThemeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CardView cardChecked;

    public final CardView cardColor;

    public final AppCompatImageView imagePremium;

    /**
     * Arguments are stored as given with no null checks, so a null view only fails when a caller
     * touches that field.
     */
    public ItemColorThemeBinding(ConstraintLayout root, CardView cardChecked, CardView cardColor, AppCompatImageView imagePremium) {
        this.root = root;
        this.cardChecked = cardChecked;
        this.cardColor = cardColor;
        this.imagePremium = imagePremium;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
