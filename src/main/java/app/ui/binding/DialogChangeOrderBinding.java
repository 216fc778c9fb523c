/*
 * Holds the sort-order dialog's views: the FrameLayout root returned by getRoot and two
 * RadioButtons for newest-first and oldest-first order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_change_order: the newest-first and oldest-first choices.
 */
public final class DialogChangeOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * All fields are final and set only by the constructor.
     */
    public final RadioButton buttonNewest;
    public final RadioButton buttonOldest;

    public DialogChangeOrderBinding(FrameLayout rootView, RadioButton buttonNewest, RadioButton buttonOldest) {
        this.rootView = rootView;
        this.buttonNewest = buttonNewest;
        this.buttonOldest = buttonOldest;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
