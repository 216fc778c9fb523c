package export;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import model.DateRangeItem;

public final class ExportTypeObserver implements Observer {
    public final ExportFragment fragment;

    public ExportTypeObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DateRangeItem dateRangeItem = (DateRangeItem) value;
        fragment.binding.tvDateRange.setText(dateRangeItem.title);
        // The custom date row and its divider are shown only for CUSTOM. For every other range
        // they are GONE, so they take no space.
        boolean isCustom = dateRangeItem == DateRangeItem.CUSTOM;
        int visibility = View.VISIBLE;
        fragment.binding.customRange.setVisibility(isCustom ? View.VISIBLE : View.GONE);
        View view = fragment.binding.customRangeDivider;
        if (!isCustom) {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }
}
