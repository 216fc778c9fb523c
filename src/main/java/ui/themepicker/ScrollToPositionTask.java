/*
 * Holds a fragment and a position, and when run smooth-scrolls the fragment's recycler view there;
 * the binding is read only at run time, so it must still be set then.
 */
package ui.themepicker;

import app.ui.binding.FragmentThemeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

public final class ScrollToPositionTask implements Runnable {
    public final ThemeFragment fragment;
    public final int position;

    public ScrollToPositionTask(ThemeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        ((FragmentThemeBinding) fragment.binding).recyclerView.smoothScrollToPosition(position);
    }
}
