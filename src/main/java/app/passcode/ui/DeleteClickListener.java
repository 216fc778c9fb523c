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
        int count = view.passcodeDots.getChildCount();
        // Removes the newest child of passcodeDots. When it has no children, nothing happens.
        if (count > 0) {
            view.passcodeDots.removeViewAt(count - 1);
        }
    }

}
