package export;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import databinding.MoodListFragment;

import model.DateRangeItem;

import app.ui.BaseFragment;

public final class ExportTypeObserver implements Observer {
    public final ExportFragment fragment;

    public ExportTypeObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        DateRangeItem dateRangeItem = (DateRangeItem) obj;
        ((MoodListFragment) baseFragment.binding).tvDateRange.setText(dateRangeItem.title);
        // The custom date row and its divider are shown, with visibility 0 (VISIBLE), only for
        // CUSTOM. For every other range they use 8 (GONE), so they take no space.
        boolean z = dateRangeItem == DateRangeItem.CUSTOM;
        int i2 = 0;
        ((MoodListFragment) baseFragment.binding).customRange.setVisibility(z ? 0 : 8);
        View view = ((MoodListFragment) baseFragment.binding).customRangeDivider;
        if (!z) {
            i2 = 8;
        }
        view.setVisibility(i2);
    }
}
