/*
 * Acts on a saved entry id: a positive id reloads that entry through LoadEntrySubscriber with
 * retry, and any other value shows an error toast.
 */
package app.diary.write2;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.diary.write.LoadEntrySubscriber;

public final class SaveIdObserver implements Observer<Long> {
    public final WriteDiaryFragment2 fragment;

    public SaveIdObserver(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Long entryId) {
        // Zero counts as a failure as well, since only ids above zero are reloaded.
        if (entryId > 0L) {
            fragment.writeViewModel.subscribeWithRetry(new LoadEntrySubscriber(fragment.writeViewModel, entryId));
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.unknow_error), Toast.LENGTH_SHORT).show();
        }
    }
}
