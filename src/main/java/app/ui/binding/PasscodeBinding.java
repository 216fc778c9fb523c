/*
 * Keeps the card root, the cancel and forgot actions and the message line of the passcode dialog.
 * getRoot returns the CardView that holds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_lock_passcode (PasscodeDialogFragment); tvTitle is required but not kept.
 */
public final class PasscodeBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView buttonCancel;
    public final TextView buttonForgot;
    public final TextView tvMessage;

    /**
     * Views are stored exactly as passed; nothing is looked up or checked here.
     */
    public PasscodeBinding(CardView rootView, TextView buttonCancel, TextView buttonForgot, TextView tvMessage) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonForgot = buttonForgot;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
