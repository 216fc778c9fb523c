/*
 * Keeps the theme list in step with the pager: when the selected page is not yet marked selected
 * in the adapter, it marks it and smooth-scrolls the recycler view to it.
 */
package ui.themepicker;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.FragmentThemeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

import recycler.ImageModel;

public final class ThemePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ThemeFragment fragment;

    public ThemePageChangeCallback(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // With no adapter there is nothing to sync, so the callback does nothing.
        ImageModel selectionTracker = this.fragment.themeAdapter;
        if (selectionTracker != null && !selectionTracker.isSelected(position)) {
            this.fragment.themeAdapter.addSelection(position);
            ((FragmentThemeBinding) this.fragment.binding).recyclerView.smoothScrollToPosition(position);
        }
    }
}
