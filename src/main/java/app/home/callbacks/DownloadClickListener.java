package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
        openStore(activity, activity.savedContent);
    }

    /** The store app's page for pkg, or the web page when no store app is there. */
    static void openStore(Context context, String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
