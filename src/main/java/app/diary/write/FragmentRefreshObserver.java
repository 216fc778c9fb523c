/*
 * Observer that navigates the write-diary fragment up on every emission, whether the Boolean is
 * true or false.
 */
package app.diary.write;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

public final class FragmentRefreshObserver implements Observer<Boolean> {
    public final WriteDiaryFragment fragment;

    public FragmentRefreshObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean state) {
        fragment.navigateUp();
    }
}
