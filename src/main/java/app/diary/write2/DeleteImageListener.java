/*
 * Handles a tap on an attached image: in edit mode it asks for confirmation, and on confirm it
 * hands the tapped position to RemoveAttrAction.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.dialog.ConfirmDialog;
import recycler.ImageModel;
import listener.DeleteListener;

public final class DeleteImageListener implements DeleteListener {
    public final WriteDiaryFragment2 fragment;

    public DeleteImageListener(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(ImageModel image, int position) {
        // Taps are ignored when no diary is loaded or the diary is not in edit mode, so images can
        // only be removed while editing.
        if (fragment.itemViewModel.diaryLiveData.getValue() == null || !fragment.itemViewModel.diaryLiveData.getValue().isEdit()) {
            return;
        }
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(fragment.requireContext());
        builder.title = fragment.getString(R.string.confirm);
        builder.message = fragment.getString(R.string.message_confirm_delete_image);
        builder.confirmText = fragment.getString(R.string.delete);
        builder.callback = new RemoveAttrAction(fragment, position);
        builder.build().show(fragment.getChildFragmentManager());
    }
}
