/*
 * Opens the export dialog from a write page: run builds a fresh ExportDialog, gives it an
 * ExportListener bound to the same page, and shows it as a child of that page.
 */
package actions;

import app.diary.write2.ExportListener;
import app.diary.write2.WriteDiaryFragment2;
import app.dialog.ExportDialog;

/**
 * Kind 1 (the only kind the code uses): once the storage permission is granted, opens the export
 * dialog for the write page's entry.
 */
public final class FragmentAction implements Runnable {
    public final WriteDiaryFragment2 fragment;
    public final int kind;

    public FragmentAction(WriteDiaryFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExportDialog dialog = new ExportDialog();
        // The callback is set before show, so the listener is in place before any choice can be
        // made.
        dialog.setCallback(new ExportListener(fragment));
        // The child fragment manager ties the dialog to the page's lifecycle.
        dialog.show(fragment.getChildFragmentManager());
    }
}
