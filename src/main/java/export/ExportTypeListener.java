/*
 * Stores the range chosen in the date range dialog in the view model's dateRange. The range label
 * observer and DiaryCallable's export query both read that value.
 */
package export;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import app.dialog.ChangeDateRangeDialog;

import model.DateRangeItem;

public final class ExportTypeListener implements ChangeDateRangeDialog.OnRangeSelectedListener {
    public final ExportFragment fragment;

    public ExportTypeListener(ExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRangeTypeSelected(DateRangeItem range) {
        this.fragment.exportViewModel.dateRange.setValue(range);
    }
}
