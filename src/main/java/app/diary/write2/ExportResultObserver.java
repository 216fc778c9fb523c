/*
 * Shows a success dialog whenever an export Uri is posted; confirming with the dialog's open_file
 * button runs OpenUriAction with that Uri.
 */
package app.diary.write2;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.dialog.ConfirmDialog;

public final class ExportResultObserver implements Observer<Uri> {
    public final WriteDiaryFragment2 fragment;

    public ExportResultObserver(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Uri exportUri) {
        ConfirmDialog.ConfirmDialogBuilder builder =
                new ConfirmDialog.ConfirmDialogBuilder(fragment.requireContext());
        builder.title = fragment.getString(R.string.export);
        builder.message = fragment.getString(R.string.success);
        builder.confirmText = fragment.getString(R.string.open_file);
        // The Uri is captured in the action, so each dialog opens the file from the export that
        // triggered it.
        builder.callback = new OpenUriAction(fragment, exportUri);
        builder.build().show(fragment.getChildFragmentManager());
    }
}
