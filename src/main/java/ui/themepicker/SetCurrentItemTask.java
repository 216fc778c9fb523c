/*
 * Holds a fragment and a position, and when run moves the fragment's view pager to that page; the
 * binding is read only at run time, so it must exist then.
 */
package ui.themepicker;

import app.ui.binding.FragmentThemeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

public final class SetCurrentItemTask implements Runnable {
    public final ThemeFragment fragment;
    public final int position;

    public SetCurrentItemTask(ThemeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        ((FragmentThemeBinding) fragment.binding).viewPager.setCurrentItem(position);
    }
}
