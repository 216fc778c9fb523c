/*
 * On confirmation, removes the attachment at the stored position from the list, queues
 * RemoveAttrTask on the item view model with the same position, then republishes whether the page
 * has changes.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.dialog.ConfirmDialog;
import ui.adapter.ImageAdapter;

public final class RemoveAttrAction extends ConfirmDialog.ConfirmCallback {
    public final int position;
    public final WriteDiaryFragment2 fragment;

    public RemoveAttrAction(WriteDiaryFragment2 writeDiaryFragment2, int position) {
        this.fragment = writeDiaryFragment2;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        // The adapter row goes first so the list updates at once; position must still be a valid
        // index in attrAdapter when the dialog is confirmed, or getItem fails.
        ImageAdapter removedItem = this.fragment.attrAdapter.getItem(this.position);
        this.fragment.attrAdapter.removeItem(this.position);
        ItemDiaryViewModel itemDiaryViewModel = this.fragment.itemViewModel;
        itemDiaryViewModel.subscribeSimple(new RemoveAttrTask(itemDiaryViewModel, position));
        WriteDiaryFragment2.publishChanges(this.fragment);
    }
}
