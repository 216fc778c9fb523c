/*
 * Click listener whose type picks both the action and the class the target must be. Type 0
 * dismisses a ConfirmDialog, 1 starts the billing flow for a fixed product from a PremiumActivity,
 * and any other value navigates up from a ThemeFragment.
 */
package app.dialog;

import android.view.View;

import app.ui.BaseFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

import purchase.PurchaseFlow;

public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ConfirmCancelClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // A target of the wrong class for its type fails with a ClassCastException at the cast.
        switch (this.type) {
            case 0: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                PurchaseFlow.launchBillingFlow((PremiumActivity) this.target, "com.zalnotec.simplediary.mydiary.diarywithlock_yearly50");
                break;
            }
            default: {
                BaseFragment fragment = (ThemeFragment) this.target;
                fragment.navigateUp();
                break;
            }
        }
    }
}
