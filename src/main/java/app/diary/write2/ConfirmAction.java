package app.diary.write2;

import app.dialog.ConfirmDialog;

/**
 * Confirming the dialog posts TRUE to writeViewModel.refresh, which leaves the screen.
 */
public final class ConfirmAction extends ConfirmDialog.ConfirmCallback {
    public final WriteDiaryFragment2 fragment;

    public ConfirmAction(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }

    @Override
    public final void onConfirm() {
        this.fragment.writeViewModel.refresh.setValue(Boolean.TRUE);
    }
}
