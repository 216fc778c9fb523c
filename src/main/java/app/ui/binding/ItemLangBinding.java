/*
 * Keeps the root, check mark and title of one language row, so they can be reused without repeated
 * lookups. getRoot returns the LinearLayout the row is made of.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_lang: a language name with a check mark.
 */
public final class ItemLangBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView imageChecked;

    public final TextView tvTitle;

    /**
     * No lookup or validation happens here, so every reference must be resolved before this
     * constructor runs.
     */
    public ItemLangBinding(LinearLayout root, AppCompatImageView imageChecked, TextView tvTitle) {
        this.root = root;
        this.imageChecked = imageChecked;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
