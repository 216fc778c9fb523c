/*
 * Sends the user to the store listing whose id the activity holds in savedContent; the field is
 * read at click time, so whatever value is set then is used.
 */
package app.home.callbacks;

import android.view.View;

import app.ads.AppUtils;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

/**
 * Download button of the exit promotion: opens the store page of the promoted app (savedContent).
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openPlayStore(activity, activity.savedContent);
    }
}
