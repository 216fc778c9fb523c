/*
 * Handles a click on an item in the theme list by moving the fragment's view pager to the clicked
 * position; only the position is used, so list and pager must share indexing.
 */
package ui.themepicker;

import app.ui.binding.FragmentThemeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

import listener.DeleteListener;

import recycler.ImageModel;

public final class ThemePageSelectListener implements DeleteListener {
    public final ThemeFragment fragment;

    public ThemePageSelectListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(ImageModel imageModel, int position) {
        ((FragmentThemeBinding) fragment.binding).viewPager.setCurrentItem(position);
    }
}
