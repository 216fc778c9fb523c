/*
 * Click listener whose type picks the target class and the action. Type 0 closes an ExportDialog
 * and reports the external export choice, and other values start the billing flow for a fixed
 * product from a PremiumActivity.
 */
package app.dialog;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import purchase.PurchaseFlow;

public final class ExportExternalClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ExportExternalClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ExportDialog exportDialog = (ExportDialog) this.target;
                // Dismissal comes first, so the callback runs while the dialog is already closing,
                // and a null callback just closes it.
                exportDialog.dismissAllowingStateLoss();
                if (exportDialog.callback != null) {
                    exportDialog.callback.onExternalClick();
                }
                break;
            }
            default: {
                PurchaseFlow.launchBillingFlow((PremiumActivity) this.target, "com.zalnotec.simplediary.mydiary.diarywithlock_yearly50");
                break;
            }
        }
    }
}
