package app.passcode.ui;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

/**
 * delete character
 */

public final class DeleteClickListener implements View.OnClickListener {

    public final PasscodeView view;

    public DeleteClickListener(PasscodeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int count = view.h.getChildCount();
        // Removes the newest child of h. When it has no children, nothing happens.
        if (count > 0) {
            view.h.removeViewAt(count - 1);
        }
    }

}
