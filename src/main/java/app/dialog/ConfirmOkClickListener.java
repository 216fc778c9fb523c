/*
 * Click listener whose type picks the target class and the action. Type 0 confirms a
 * ConfirmDialog, and any other value starts the billing flow for a fixed product from a
 * PremiumActivity.
 */
package app.dialog;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import purchase.PurchaseFlow;

public final class ConfirmOkClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ConfirmOkClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                // With no callback the dialog still dismisses. With one, dismissCallbackEnabled is
                // cleared before onConfirm runs, and dismissal follows afterwards.
                if (dialog.callback != null) {
                    dialog.dismissCallbackEnabled = false;
                    dialog.callback.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                PurchaseFlow.launchBillingFlow((PremiumActivity) this.target, "com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
                break;
            }
        }
    }
}
