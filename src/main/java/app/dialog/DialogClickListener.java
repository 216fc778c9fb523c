/*
 * Opens the export screen's date picker for the start date by casting the target to ExportFragment
 * and calling showDatePicker(true); the target must be an ExportFragment, or the cast throws
 * ClassCastException.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

/**
 * Click handler of the export screen's start-date row (kind 1, the one kind in use): opens the
 * date picker for the start date. The end-date row has DatePickerClickListener kind 1.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment target;

    public DialogClickListener(final Fragment target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        final ExportFragment exportFragment = (ExportFragment) target;
        exportFragment.showDatePicker(true);
    }
}
