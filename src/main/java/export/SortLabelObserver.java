/*
 * Shows the current sort order in the order label. Ascending order shows the oldest text, and
 * descending order shows the newest text.
 */
package export;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import model.ExportData;

public final class SortLabelObserver implements Observer {
    public final ExportFragment fragment;

    public SortLabelObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ExportData exportData = (ExportData) value;
        fragment.binding.tvOrder.setText(exportData.isAsc() ? R.string.oldest : R.string.newest);
    }
}
