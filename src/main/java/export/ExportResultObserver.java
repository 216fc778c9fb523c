/*
 * Reacts to each exported file Uri by showing a confirmation dialog with the export title, a
 * success message and an open-file button. The button's callback is an OpenFileAction that carries
 * that Uri.
 */
package export;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import app.dialog.ConfirmDialog;

public final class ExportResultObserver implements Observer {
    public final ExportFragment fragment;

    public ExportResultObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ExportFragment exportFragment = this.fragment;
        Uri uri = (Uri) value;
        // requireContext throws IllegalStateException when the fragment has no context, so this
        // observer must fire only while the fragment is attached.
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(exportFragment.requireContext());
        confirmDialogBuilder.title = exportFragment.getString(R.string.export);
        confirmDialogBuilder.message = exportFragment.getString(R.string.success);
        confirmDialogBuilder.confirmText = exportFragment.getString(R.string.open_file);
        confirmDialogBuilder.callback = new OpenFileAction(exportFragment, uri);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        confirmDialogBuilder.build().show(exportFragment.getChildFragmentManager());
    }
}
