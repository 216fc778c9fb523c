package app.home.callbacks;

import android.content.DialogInterface;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

/**
 * "Cancel" answer of the exit rate prompt: leaves the app.
 */
public final class RateExitCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
