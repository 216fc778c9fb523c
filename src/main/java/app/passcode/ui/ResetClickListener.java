package app.passcode.ui;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

/**
 * Click listener that calls {@link PasscodeView#next()}.
 */

public final class ResetClickListener implements View.OnClickListener {

    public final PasscodeView view;

    public ResetClickListener(PasscodeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Every click goes straight to next() with no checks of its own.
        view.next();
    }
}
