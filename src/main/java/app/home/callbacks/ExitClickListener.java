/*
 * Closes the exit promotion dialog and ends the activity; the dialog is dismissed first so its
 * window is not left attached to a finishing activity.
 */
package app.home.callbacks;

import android.app.Dialog;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

/**
 * Exit button of the exit promotion: closes the dialog and leaves the app.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
