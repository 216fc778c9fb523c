/*
 * On every purchase change, this redraws the premium screen's purchase state first and its prices
 * second.
 */
package billing;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import model.PurchaseInfo;

/**
 * Refreshes the premium screen when a purchase arrives. kind 0 is the premium screen's observer.
 */
public final class PurchaseObserver implements Observer<PurchaseInfo> {
    public final PremiumActivity activity;
    public final int kind;

    public PurchaseObserver(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(PurchaseInfo purchaseInfo) {
        // The PurchaseInfo value is not passed on, because both updates read their state from the
        // activity, so even a null value triggers a full refresh.
        activity.updatePurchaseState();
        activity.updatePrices();
    }
}
