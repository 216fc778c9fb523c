/*
 * Bundles the views of one theme preview page. The diary row and the month row are nested bindings
 * rather than single views, so callers reach their inner views through itemDiary and itemMonth.
 * getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of item_preview_theme: a mock screen (toolbar, month row, diary row, add button) in the
 * colours of one theme.
 */
public final class ItemPreviewThemeBinding implements ViewBinding {
    public final FrameLayout root;

    public final FloatingActionButton buttonAdd;

    public final CardView card;

    public final ItemDiaryBinding itemDiary;

    public final ItemDiaryDateBinding itemMonth;

    public final MaterialToolbar toolbar;

    /**
     * The nested bindings are held as given; nothing here checks that their own root views sit
     * inside root.
     */
    public ItemPreviewThemeBinding(FrameLayout root, FloatingActionButton buttonAdd, CardView card, ItemDiaryBinding itemDiary, ItemDiaryDateBinding itemMonth, MaterialToolbar toolbar) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.card = card;
        this.itemDiary = itemDiary;
        this.itemMonth = itemMonth;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
