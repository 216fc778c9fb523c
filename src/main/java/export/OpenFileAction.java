/*
 * When the success dialog is confirmed, opens the exported file by sending a VIEW intent with the
 * Uri as its data to whichever app handles it.
 */
package export;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import app.dialog.ConfirmDialog;

public final class OpenFileAction extends ConfirmDialog.ConfirmCallback {
    public final ExportFragment fragment;
    public final Uri uri;

    public OpenFileAction(ExportFragment exportFragment, Uri uri) {
        this.fragment = exportFragment;
        this.uri = uri;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(this.uri);
        // The read grant lets the viewer app open the Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // If no app can handle the Uri, startActivity throws. The exception is caught, and a short
        // toast reports that no app can open the file.
        try {
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.requireContext(), R.string.no_activity_open, Toast.LENGTH_SHORT).show();
        }
    }
}
