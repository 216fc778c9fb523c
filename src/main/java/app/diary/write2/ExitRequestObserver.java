/*
 * Handles an exit request for a page. The page whose position matches asks for confirmation when
 * hasChanges reports changes; otherwise it sets the write view model's refresh flag to true.
 */
package app.diary.write2;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.dialog.ConfirmDialog;

public final class ExitRequestObserver implements Observer<Integer> {
    public final WriteDiaryFragment2 fragment;

    public ExitRequestObserver(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer position) {
        // Requests for other positions are ignored, so only the fragment of the matching page
        // reacts.
        if (position.intValue() == fragment.itemViewModel.position) {
            if (fragment.hasChanges()) {
                ConfirmDialog.ConfirmDialogBuilder builder =
                        new ConfirmDialog.ConfirmDialogBuilder(fragment.requireContext());
                builder.title = fragment.getString(R.string.confirm);
                builder.message = fragment.getString(R.string.confirm_exit_exercise);
                builder.callback = new ConfirmAction(fragment);
                builder.build().show(fragment.getChildFragmentManager());
            } else {
                fragment.writeViewModel.refresh.setValue(Boolean.TRUE);
            }
        }
    }
}
