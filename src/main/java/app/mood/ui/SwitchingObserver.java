/*
 * A LiveData observer serving two screens, chosen by kind. Kind 0 applies a loaded mood list to a
 * ChangeMoodStyleFragment. Any other kind appends a retrieved image item to the attribute list of
 * a WriteDiaryFragment2. The target must be the fragment that matches the kind, because each
 * branch casts it.
 */
package app.mood.ui;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;

import app.collections.CollectionHelper;
import app.diary.write2.WriteDiaryFragment2;
import app.ui.BaseFragment;
import ui.adapter.ImageAdapter;
import ui.adapter.MoodSelectAdapter;

import java.util.List;

public final class SwitchingObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            case 0:
                afterMoodsLoad(this.target, value);
                return;
            default:
                afterAttrRetrieved(this.target, value);
        }
    }

    private static void afterMoodsLoad(BaseFragment target, Object value) {
        final ChangeMoodStyleFragment fragment = ((ChangeMoodStyleFragment) target);
        final Pair<Integer, List<MoodSelectAdapter>> moods = (Pair<Integer, List<MoodSelectAdapter>>) value;
        final int currentIndex = moods.first;
        // An index of -1 from the loader means no config item matched the stored mood, so no row
        // is preselected.
        if (currentIndex != -1) {
            fragment.adapter.addSelection(moods.first);
        }
        fragment.adapter.setItems(moods.second);
    }

    private static void afterAttrRetrieved(BaseFragment target, Object value) {
        WriteDiaryFragment2 writeDiaryFragment = (WriteDiaryFragment2) target;
        final ImageAdapter imageAdapter = (ImageAdapter) value;
        // Ignores a null value and an attrAdapter that has not been created yet. The item is added
        // at the end, at index getItemCount. Menu visibility then follows whether the diary now
        // has changes.
        if (imageAdapter != null && writeDiaryFragment.attrAdapter != null) {
            writeDiaryFragment.attrAdapter.insertItems(writeDiaryFragment.attrAdapter.getItemCount(),
                    CollectionHelper.singletonListOf(imageAdapter));
            writeDiaryFragment.writeViewModel.menuVisible.setValue(writeDiaryFragment.hasChanges());
        }
    }

    public SwitchingObserver(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
