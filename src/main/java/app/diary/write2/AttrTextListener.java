/*
 * Connects the image picker dialog to the write page: each selected file path starts an
 * AddAttrTask on the fragment's item view model through subscribeWithFallback.
 */
package app.diary.write2;

import app.dialog.ImagePickerDialogFragment;

public final class AttrTextListener implements ImagePickerDialogFragment.ImageSelectionListener {
    public final WriteDiaryFragment2 fragment;

    public AttrTextListener(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageSelected(String filePath) {
        fragment.itemViewModel.subscribeWithFallback(new AddAttrTask(fragment.itemViewModel, filePath));
    }
}
