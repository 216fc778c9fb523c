/*
 * Handles the rate answer: it clears check_first1 in the daily-diary preferences, then opens this
 * app's own store page using its package name.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import app.ads.AppUtils;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

/**
 * "Rate" answer of the exit rate prompt: the prompt is not shown again (check_first1 = false) and
 * the app's store page opens.
 */
public final class RateYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply writes in the background; the activity is not finished here.
        activity.getSharedPreferences("daily-diary", Context.MODE_PRIVATE).edit().putBoolean("check_first1", false).apply();
        AppUtils.openPlayStore(activity, activity.getPackageName());
    }
}
