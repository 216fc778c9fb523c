/*
 * Click listener whose type picks the target class and the action. Type 0 reports ascending order
 * to a ChangeOrderDialog and closes it, and any other value starts the billing flow for a fixed
 * product from a PremiumActivity.
 */
package app.dialog;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import purchase.PurchaseFlow;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ChangeOrderDialog dialog = (ChangeOrderDialog) this.target;
                // The callback is used without a check, so it must be set; it runs before
                // dismissal.
                dialog.callback.onOrderSelected(true);
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                PurchaseFlow.launchBillingFlow((PremiumActivity) this.target, "com.zalnotec.simplediary.mydiary.diarywithlock_monthly");
                break;
            }
        }
    }
}
