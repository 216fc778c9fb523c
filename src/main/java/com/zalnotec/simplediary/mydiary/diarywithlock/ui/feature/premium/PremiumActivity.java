/*
 * Presents a premium screen with a feature list, monthly, yearly and lifetime prices, and the
 * current purchase state. initialize builds the feature list from a string array and fills the
 * purchase state and prices once. It then registers a PurchaseObserver on
 * PurchaseFlow.purchaseEvents and attaches a listener to each button. updatePrices turns
 * ProductCache.products into a map of SkuInfo keyed by product id and reads three fixed ids from
 * it. updatePurchaseState switches between the product group and the purchase-success group. Both
 * methods write to views held by the PremiumBinding, so they may only run after createBinding has
 * produced it.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium;

import app.dialog.ConfirmCancelClickListener;
import app.dialog.ConfirmOkClickListener;
import app.dialog.ExportExternalClickListener;
import app.dialog.ExportPdfClickListener;
import app.dialog.ExportTxtClickListener;
import app.dialog.MultiClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.n_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import androidx.viewbinding.ViewBindings;
import base.BaseActivity;
import billing.PurchaseObserver;
import billing.RestoreClickListener;
import androidx.viewbinding.ViewBinding;
import product.SkuInfo;
import store.ProductDetail;
import app.ui.binding.PremiumBinding;
import cache.ProductCache;
import recycler.ImageModel;
import purchase.ProductIds;
import purchase.PurchaseFlow;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import ui.adapter.FeatureItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PremiumActivity extends BaseActivity {
    /**
     * Starts the screen with a bare intent and no extras; initialize reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PremiumActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the layout root itself becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // id always holds the view checked last, so a failed lookup reports exactly that view
        // below. Views checked only for presence (cardPurchaseSuccess, llItems, tvDesc1, tvDesc2,
        // tvTitle, tvYearlyPrice2) are required, but the binding does not receive them.
        int id = R.id.buttonClose;
        AppCompatImageView buttonClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.buttonClose);
        if (buttonClose != null) {
            id = R.id.buttonFreeTrial;
            LinearLayout buttonFreeTrial = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonFreeTrial);
            if (buttonFreeTrial != null) {
                id = R.id.buttonLifeTime;
                CardView buttonLifeTime = (CardView) ViewBindings.findChildViewById(view, R.id.buttonLifeTime);
                if (buttonLifeTime != null) {
                    id = R.id.buttonManager;
                    LinearLayout buttonManager = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonManager);
                    if (buttonManager != null) {
                        id = R.id.buttonMonthly;
                        CardView buttonMonthly = (CardView) ViewBindings.findChildViewById(view, R.id.buttonMonthly);
                        if (buttonMonthly != null) {
                            id = R.id.buttonRestore;
                            TextView buttonRestore = (TextView) ViewBindings.findChildViewById(view, R.id.buttonRestore);
                            if (buttonRestore != null) {
                                id = R.id.buttonYearly;
                                CardView buttonYearly = (CardView) ViewBindings.findChildViewById(view, R.id.buttonYearly);
                                if (buttonYearly != null) {
                                    id = R.id.cardPurchaseSuccess;
                                    if (ViewBindings.findChildViewById(view, R.id.cardPurchaseSuccess) != null) {
                                        id = R.id.groupItems;
                                        Group groupItems = (Group) ViewBindings.findChildViewById(view, R.id.groupItems);
                                        if (groupItems != null) {
                                            id = R.id.groupPurchaseSuccess;
                                            Group groupPurchaseSuccess = (Group) ViewBindings.findChildViewById(view, R.id.groupPurchaseSuccess);
                                            if (groupPurchaseSuccess != null) {
                                                id = R.id.llItems;
                                                if (ViewBindings.findChildViewById(view, R.id.llItems) != null) {
                                                    id = R.id.recyclerViewUnlockFeature;
                                                    RecyclerView recyclerViewUnlockFeature = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            R.id.recyclerViewUnlockFeature);
                                                    if (recyclerViewUnlockFeature != null) {
                                                        id = R.id.tvDesc1;
                                                        if (ViewBindings.findChildViewById(view, R.id.tvDesc1) != null) {
                                                            id = R.id.tvDesc2;
                                                            if (ViewBindings.findChildViewById(view, R.id.tvDesc2) != null) {
                                                                id = R.id.tvLifeTimePrice;
                                                                TextView tvLifeTimePrice = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvLifeTimePrice);
                                                                if (tvLifeTimePrice != null) {
                                                                    id = R.id.tvMonthlyPrice;
                                                                    TextView tvMonthlyPrice = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvMonthlyPrice);
                                                                    if (tvMonthlyPrice != null) {
                                                                        id = R.id.tvPurchaseState;
                                                                        TextView tvPurchaseState = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tvPurchaseState);
                                                                        if (tvPurchaseState != null) {
                                                                            id = R.id.tvSaleYearly;
                                                                            TextView tvSaleYearly = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tvSaleYearly);
                                                                            if (tvSaleYearly != null) {
                                                                                id = R.id.tvStartFreeTrial;
                                                                                TextView tvStartFreeTrial = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tvStartFreeTrial);
                                                                                if (tvStartFreeTrial != null) {
                                                                                    id = R.id.tvTitle;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.tvTitle)
                                                                                            != null) {
                                                                                        id = R.id.tvYearlyPrice;
                                                                                        TextView tvYearlyPrice = (TextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.tvYearlyPrice);
                                                                                        if (tvYearlyPrice != null) {
                                                                                            id = R.id.tvYearlyPrice2;
                                                                                            if (ViewBindings.findChildViewById(view,
                                                                                                    R.id.tvYearlyPrice2) != null) {
                                                                                                id = R.id.tvYearlyPricePerMonth;
                                                                                                TextView tvYearlyPricePerMonth = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.tvYearlyPricePerMonth);
                                                                                                if (tvYearlyPricePerMonth != null) {
                                                                                                    id = R.id.tvYearlyRawPrice;
                                                                                                    TextView tvYearlyRawPrice = (TextView) ViewBindings.findChildViewById(view,
                                                                                                            R.id.tvYearlyRawPrice);
                                                                                                    if (tvYearlyRawPrice != null) {
                                                                                                        // The layout root must be a NestedScrollView or this
                                                                                                        // cast throws. The arguments must follow the
                                                                                                        // PremiumBinding constructor's order exactly.
                                                                                                        // Several arguments share a type (CardView,
                                                                                                        // LinearLayout, TextView), so swapping two of them
                                                                                                        // would still compile but bind the wrong views.
                                                                                                        return new PremiumBinding((NestedScrollView) view,
                                                                                                                buttonClose, buttonFreeTrial, buttonLifeTime,
                                                                                                                buttonManager, buttonMonthly, buttonRestore,
                                                                                                                buttonYearly, groupItems, groupPurchaseSuccess,
                                                                                                                recyclerViewUnlockFeature, tvLifeTimePrice,
                                                                                                                tvMonthlyPrice, tvPurchaseState, tvSaleYearly,
                                                                                                                tvStartFreeTrial, tvYearlyPrice,
                                                                                                                tvYearlyPricePerMonth, tvYearlyRawPrice);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package-qualified
        // entry name of the id checked last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        Resources res = getResources();
        // Each array entry becomes one FeatureItem, in array order. An empty array gives an empty
        // feature list rather than an error.
        String[] features = res.getStringArray(R.array.premium_feature);
        List<FeatureItem> featureItems = new ArrayList<>();
        for (String name : features) {
            featureItems.add(new FeatureItem(name));
        }

        ((PremiumBinding) binding).recyclerViewUnlockFeature.setAdapter(new ImageModel<>(featureItems, false));
        // These two calls write disjoint sets of views, so their order does not matter. Both work
        // from what ProductCache and PurchaseFlow hold at the moment the screen opens.
        updatePurchaseState();
        updatePrices();

        // Registered after the first fill above, with this activity passed as the owner.
        PurchaseFlow.purchaseEvents.observe(this, new PurchaseObserver(this, 0));
        ((PremiumBinding) binding).buttonRestore.setOnClickListener(RestoreClickListener.INSTANCE);
        ((PremiumBinding) binding).buttonMonthly.setOnClickListener(new MultiClickListener(this, 1));

        ((PremiumBinding) binding).buttonYearly.setOnClickListener(new ConfirmCancelClickListener(this, 1));
        ((PremiumBinding) binding).buttonLifeTime.setOnClickListener(new ConfirmOkClickListener(this, 1));
        ((PremiumBinding) binding).buttonManager.setOnClickListener(new ExportPdfClickListener(this, 1));
        ((PremiumBinding) binding).buttonClose.setOnClickListener(new ExportTxtClickListener(this, 1));
        ((PremiumBinding) binding).buttonFreeTrial.setOnClickListener(new ExportExternalClickListener(this, 1));
    }

    public final void updatePrices() {
        // Builds a map from product id to SkuInfo. Lifetime ids are converted through n_2.l and
        // every other id through n_2.m. A null ProductDetail leaves the SkuInfo null, but the id
        // still gets an entry.
        LinkedHashMap products = ProductCache.products;
        // Presized to the product count, because the loop adds exactly one pair per cache entry.
        ArrayList list = new ArrayList<>(products.size());
        for (Object item : products.entrySet()) {
            Map.Entry purchase = (Map.Entry) item;
            Object skuId = purchase.getKey();
            ProductDetail detail = (ProductDetail) purchase.getValue();
            SkuInfo skuInfo = null;
            if (!ProductIds.lifetimeSkus.contains(skuId)) {
                ProductIds.subscriptionSkus.contains(skuId);
                if (detail != null) {
                    skuInfo = n_2.m(detail);
                }
            } else {
                if (detail != null) {
                    skuInfo = n_2.l(detail);
                }
            }
            // Pairs are added in the LinkedHashMap's iteration order. Keys come from a map, so
            // none repeat when toMap builds the result.
            list.add(new Pair<>(skuId, skuInfo));
        }
        Map<String, SkuInfo> prices = MapsKt.toMap(list);
        SkuInfo monthlySkuInfo = null;
        // A present key with a null SkuInfo and an absent key both leave monthlySkuInfo null. In
        // either case tvMonthlyPrice keeps whatever text it already had.
        if (prices.containsKey("com.zalnotec.simplediary.mydiary.diarywithlock_monthly")) {
            monthlySkuInfo = prices.get("com.zalnotec.simplediary.mydiary.diarywithlock_monthly");
        }
        if (monthlySkuInfo != null) {
            ((PremiumBinding) binding).tvMonthlyPrice.setText(monthlySkuInfo.formattedPrice);
        }

        SkuInfo yearlySkuInfo = null;
        if (prices.containsKey("com.zalnotec.simplediary.mydiary.diarywithlock_yearly50")) {
            yearlySkuInfo = prices.get("com.zalnotec.simplediary.mydiary.diarywithlock_yearly50");
        }
        if (yearlySkuInfo != null) {
            // A missing priceAmount counts as 0, which also makes the per-month figure below 0.
            double yearlyPrice =
                    yearlySkuInfo.priceAmount != null ? yearlySkuInfo.priceAmount : 0;
            // Yearly price spread over twelve months. For example, 29.99 / 12 ≈ 2.499.
            double yearlyPricePerMonth = yearlyPrice / 12;
            // Used only for the derived amounts (full-year cost and per-month cost). It formats as
            // currency in the default locale, using the product's own currency. The
            // store-formatted prices are shown exactly as given.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            // No fraction digits are shown, and NumberFormat rounds half-even by default. So 59.88
            // displays as 60 and 2.499 displays as 2 in the product's currency.
            numberFormat.setMaximumFractionDigits(0);
            // Currency.getInstance throws IllegalArgumentException for an unknown currency code
            // and NullPointerException for a null one.
            numberFormat.setCurrency(Currency.getInstance(yearlySkuInfo.currencyCode));
            ((PremiumBinding) binding).tvYearlyPrice.setText(yearlySkuInfo.formattedPrice);
            ((PremiumBinding) binding).tvStartFreeTrial.setText(getString(R.string.start_free_trial_message, "3"));
            // The struck-through full-year cost, the per-month cost and the sale label all compare
            // against the monthly price. They are therefore set only when the monthly product is
            // also known; otherwise they keep their layout text.
            if (monthlySkuInfo != null) {
                // Cost of twelve monthly payments, shown struck through next to the yearly price.
                // For example, 12 × 4.99 = 59.88.
                double yearInMonth = 12 * monthlySkuInfo.priceAmount;
                ((PremiumBinding) binding).tvYearlyRawPrice.setPaintFlags(((PremiumBinding) binding).tvYearlyRawPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((PremiumBinding) binding).tvYearlyRawPrice.setText(numberFormat.format(yearInMonth));
                ((PremiumBinding) binding).tvYearlyPricePerMonth.setText(getString(R.string.yearly_bt_format_permonth, numberFormat.format(yearlyPricePerMonth)));

                // Percentage saved by paying yearly. The cast truncates the price ratio, which
                // rounds the saving up. Example with 29.99 yearly and 4.99 monthly: 2.499 / 4.99 ×
                // 100 ≈ 50.08, cast to 50, so sale is 100 − 50 = 50 rather than 49.92. A percent
                // sign is appended after the string is formatted.
                int sale = 100 - (int) (yearlyPricePerMonth / monthlySkuInfo.priceAmount * 100);
                ((PremiumBinding) binding).tvSaleYearly.setText(getString(R.string.premium_sale, String.valueOf(sale)) + "%");
            }
        }

        // Same lookup pattern as the monthly product. A null or absent entry leaves
        // tvLifeTimePrice unchanged.
        SkuInfo lifetimeSkuInfo = null;
        if (prices.containsKey("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime")) {
            lifetimeSkuInfo = prices.get("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
        }
        if (lifetimeSkuInfo != null) {
            ((PremiumBinding) binding).tvLifeTimePrice.setText(lifetimeSkuInfo.formattedPrice);
        }
        // The state text is set only when the active id is non-empty and matches one of the three
        // products, ignoring case. The lifetime id gets "purchased" and the two subscription ids
        // get "auto renew"; any other id leaves the view untouched.
        String activeSku = PurchaseFlow.getActiveSku();
        if (!TextUtils.isEmpty(activeSku)) {
            if (activeSku.equalsIgnoreCase("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime")) {
                ((PremiumBinding) binding).tvPurchaseState.setText(R.string.purchased);
            } else if (activeSku.equalsIgnoreCase("com.zalnotec.simplediary.mydiary.diarywithlock_monthly")
                    || activeSku.equalsIgnoreCase("com.zalnotec.simplediary.mydiary.diarywithlock_yearly50")) {
                ((PremiumBinding) binding).tvPurchaseState.setText(R.string.auto_renew);
            }
        }
    }

    /**
     * When any purchase exists, the success group is shown and the product group is hidden with
     * INVISIBLE, so it still takes up layout space. Otherwise the success group is removed with
     * GONE and the products are shown.
     */
    public final void updatePurchaseState() {
        // buttonManager is changed only on this branch. On the no-purchase path it keeps the
        // visibility it had before.
        if (PurchaseFlow.hasAnyPurchase()) {
            ((PremiumBinding) binding).groupPurchaseSuccess.setVisibility(View.VISIBLE);
            ((PremiumBinding) binding).groupItems.setVisibility(View.INVISIBLE);
            // A lifetime purchase has no subscription to manage
            if (PurchaseFlow.iapHelper.isPurchased("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime")) {
                ((PremiumBinding) binding).buttonManager.setVisibility(View.GONE);
            } else {
                ((PremiumBinding) binding).buttonManager.setVisibility(View.VISIBLE);
            }
        } else {
            ((PremiumBinding) binding).groupPurchaseSuccess.setVisibility(View.GONE);
            ((PremiumBinding) binding).groupItems.setVisibility(View.VISIBLE);
        }
    }
}
