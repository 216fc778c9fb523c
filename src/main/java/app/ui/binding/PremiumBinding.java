/*
 * Holds the premium screen's nineteen views: the close, trial, plan, manage and restore controls,
 * two Group widgets, the feature list, and the price and state labels. All of them are passed to
 * one constructor and read by field. None is aliased, so each field is a distinct reference.
 * getRoot returns the NestedScrollView that contains the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_premium, looked up by PremiumActivity.inflateBinding.
 */
public final class PremiumBinding implements ViewBinding {
    public final NestedScrollView root;
    public final AppCompatImageView buttonClose;
    public final LinearLayout buttonFreeTrial;
    public final CardView buttonLifeTime;
    public final LinearLayout buttonManager;
    public final CardView buttonMonthly;
    public final TextView buttonRestore;
    public final CardView buttonYearly;
    /**
     * Both group fields are ConstraintLayout Group widgets. Setting a Group's visibility applies
     * to every view it references, so one call can show or hide a whole block.
     */
    public final Group groupItems;
    public final Group groupPurchaseSuccess;
    public final RecyclerView recyclerViewUnlockFeature;
    public final TextView tvLifeTimePrice;
    public final TextView tvMonthlyPrice;
    public final TextView tvPurchaseState;
    public final TextView tvSaleYearly;
    public final TextView tvStartFreeTrial;
    public final TextView tvYearlyPrice;
    public final TextView tvYearlyPricePerMonth;
    public final TextView tvYearlyRawPrice;

    /**
     * Parameters follow the field order. Many of them share a type, so swapping two TextView
     * arguments such as tvMonthlyPrice and tvYearlyPrice compiles but puts each price in the
     * other's place. The same goes for the three CardView plan buttons.
     */
    public PremiumBinding(NestedScrollView root, AppCompatImageView buttonClose, LinearLayout buttonFreeTrial,
            CardView buttonLifeTime, LinearLayout buttonManager, CardView buttonMonthly, TextView buttonRestore,
            CardView buttonYearly, Group groupItems, Group groupPurchaseSuccess,
            RecyclerView recyclerViewUnlockFeature, TextView tvLifeTimePrice, TextView tvMonthlyPrice,
            TextView tvPurchaseState, TextView tvSaleYearly, TextView tvStartFreeTrial, TextView tvYearlyPrice,
            TextView tvYearlyPricePerMonth, TextView tvYearlyRawPrice) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.buttonFreeTrial = buttonFreeTrial;
        this.buttonLifeTime = buttonLifeTime;
        this.buttonManager = buttonManager;
        this.buttonMonthly = buttonMonthly;
        this.buttonRestore = buttonRestore;
        this.buttonYearly = buttonYearly;
        this.groupItems = groupItems;
        this.groupPurchaseSuccess = groupPurchaseSuccess;
        this.recyclerViewUnlockFeature = recyclerViewUnlockFeature;
        this.tvLifeTimePrice = tvLifeTimePrice;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPurchaseState = tvPurchaseState;
        this.tvSaleYearly = tvSaleYearly;
        this.tvStartFreeTrial = tvStartFreeTrial;
        this.tvYearlyPrice = tvYearlyPrice;
        this.tvYearlyPricePerMonth = tvYearlyPricePerMonth;
        this.tvYearlyRawPrice = tvYearlyRawPrice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
