/*
 * Shares the diary through the fragment's shareDiary when true is posted; false does nothing.
 */
package app.diary.write2;

import androidx.lifecycle.Observer;

public final class FinishObserver implements Observer<Boolean> {
    public final WriteDiaryFragment2 fragment;

    public FinishObserver(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean shouldShare) {
        if (shouldShare) {
            fragment.shareDiary();
        }
    }
}
