/*
 * Moves the fragment's pager to each emitted page index, using ViewPager2's default smooth scroll.
 */
package app.diary.write;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

public final class PagerPositionObserver implements Observer<Integer> {
    public final WriteDiaryFragment fragment;

    public PagerPositionObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer position) {
        fragment.binding.viewPager.setCurrentItem(position);
    }
}
