/*
 * On a long press, removes every dot from the passcode view, wiping the whole input at once.
 */
package app.passcode.ui;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

/**
 * delete all input text
 */

public final class ClearAllLongClickListener implements View.OnLongClickListener {

    public final PasscodeView view;

    public ClearAllLongClickListener(PasscodeView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        int count = view.passcodeDots.getChildCount();
        if (count > 0) {
            view.passcodeDots.removeAllViews();
        }
        // Returning true consumes the press, so no normal click follows it.
        return true;
    }

}
