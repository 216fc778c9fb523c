/*
 * Switches the write page between its read and edit layouts when the edit flag changes, then
 * refreshes the navigation buttons and the edit state.
 */
package app.diary.write2;

import android.view.View;

import androidx.lifecycle.Observer;


public final class EditModeObserver implements Observer<Boolean> {
    public final WriteDiaryFragment2 fragment;

    public EditModeObserver(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean isEdit) {
        // Pages other than the one currently shown ignore the change, so only the visible page's
        // views are switched.
        if (fragment.itemViewModel.position == fragment.writeViewModel.currentPage) {
            fragment.binding.editView.setEnabled(isEdit);
            if (isEdit) {
                fragment.binding.readModeGroup.setVisibility(View.GONE);
                fragment.binding.editModeGroup.setVisibility(View.VISIBLE);
                fragment.maybeShowMoodTooltip();
            } else {
                fragment.binding.readModeGroup.setVisibility(View.VISIBLE);
                fragment.binding.editModeGroup.setVisibility(View.GONE);
            }
            fragment.updateNavButtons();
            fragment.applyEditState();
        }
    }
}
