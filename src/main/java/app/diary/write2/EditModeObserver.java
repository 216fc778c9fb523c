package app.diary.write2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.MoodDisplayBinding;

public final class EditModeObserver implements Observer<Boolean> {
    public final WriteDiaryFragment2 fragment1;

    public EditModeObserver(WriteDiaryFragment2 fragment1) {
        this.fragment1 = fragment1;
    }

    @Override
    public final void onChanged(Boolean isEdit) {
        // Only the page that is currently shown updates its views. All other pages ignore the
        // change.
        if (fragment1.itemViewModel.position == fragment1.writeViewModel.currentPage) {
            ((MoodDisplayBinding) fragment1.binding).editView.setEnabled(isEdit);
            if (isEdit) {
                ((MoodDisplayBinding) fragment1.binding).readModeGroup.setVisibility(View.GONE);
                ((MoodDisplayBinding) fragment1.binding).editModeGroup.setVisibility(View.VISIBLE);
                // The mood tooltip is checked only when entering edit mode.
                fragment1.maybeShowMoodTooltip();
            } else {
                ((MoodDisplayBinding) fragment1.binding).readModeGroup.setVisibility(View.VISIBLE);
                ((MoodDisplayBinding) fragment1.binding).editModeGroup.setVisibility(View.GONE);
            }
            // Runs for both modes, after the visibility swap.
            fragment1.updateNavButtons();
            fragment1.applyEditState();
        }
    }
}
