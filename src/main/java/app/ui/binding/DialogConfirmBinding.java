/*
 * Views of a confirm dialog: a CardView root returned by getRoot, title and message text, and
 * confirm and cancel actions that are plain TextViews rather than Buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_confirm.
 */
public final class DialogConfirmBinding implements ViewBinding {
    public final CardView root;

    /**
     * The two actions are TextViews, so callers set click listeners on them directly.
     */
    public final TextView buttonCancel;

    public final TextView buttonConfirm;

    public final TextView tvMessage;

    public final TextView tvTitle;

    public DialogConfirmBinding(CardView root, TextView buttonCancel, TextView buttonConfirm, TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
