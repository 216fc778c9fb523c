/*
 * Confirmation callback that, once the user confirms, runs SaveDiarySubscriber through the view
 * model's retrying subscription.
 */
package app.diary.write;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import app.dialog.ConfirmDialog;

public final class SaveAction extends ConfirmDialog.ConfirmCallback {
    public final WriteDiaryFragment fragment;

    public SaveAction(WriteDiaryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        WriteDiaryViewModel viewModel = fragment.viewModel;
        viewModel.subscribeWithRetry(new SaveDiarySubscriber(viewModel));
    }
}
