/*
 * Click listener whose type picks the target class and the action. Type 0 closes an ExportDialog
 * and reports the text export choice if a callback is set, and any other value finishes the
 * PremiumActivity target, closing that screen.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

public final class ExportTxtClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ExportTxtClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ExportDialog exportDialog = (ExportDialog) this.target;
                exportDialog.dismissAllowingStateLoss();
                if (exportDialog.callback != null) {
                    exportDialog.callback.onTxtClick();
                }
                break;
            }
            default: {
                // The cast requires the target to be a PremiumActivity whenever type isn't 0.
                Activity activity = (PremiumActivity) this.target;
                activity.finish();
                break;
            }
        }
    }
}
