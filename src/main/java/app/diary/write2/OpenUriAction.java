/*
 * On confirmation, opens the stored URI with a VIEW intent and grants the receiving app read
 * access; if no activity can be started, a toast is shown instead.
 */
package app.diary.write2;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.dialog.ConfirmDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

public final class OpenUriAction extends ConfirmDialog.ConfirmCallback {
    public final Uri uri;
    public final WriteDiaryFragment2 fragment;

    public OpenUriAction(WriteDiaryFragment2 writeDiaryFragment2, Uri uri) {
        this.fragment = writeDiaryFragment2;
        this.uri = uri;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(this.uri);
        // FLAG_GRANT_READ_URI_PERMISSION lets the target app read a content URI it has no access
        // to, and NO_HISTORY keeps its activity out of the back stack once left.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Any exception from startActivity, such as no matching activity, is caught and shown as
        // the no_activity_open toast instead of crashing.
        try {
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.requireContext(), R.string.no_activity_open, Toast.LENGTH_SHORT).show();
        }
    }
}
