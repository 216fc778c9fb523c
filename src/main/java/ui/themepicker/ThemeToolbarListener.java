package ui.themepicker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Objects;

import app.ads.AdsHelper;

import app.ui.binding.FragmentThemeBinding;

import purchase.PurchaseFlow;

import ui.adapter.ColorThemeAdapter;

/**
 * Shared callback; the type of the target depends on which interface is being used.
 */
public final class ThemeToolbarListener implements Toolbar.f_2, Deferred.DeferredHandler, k7.c_2 {
    /**
     * One shared target field. Each interface method casts it to its own type, so the instance
     * must be built with the target matching the callback it is used as.
     */
    public final Object target;

    public ThemeToolbarListener(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        return DisplayCallbacksImpl.c((TaskCompletionSource) this.target, (Throwable) o);
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        ThemeFragment themeFragment = (ThemeFragment) this.target;
        FragmentThemeBinding fragmentThemeBinding = (FragmentThemeBinding) themeFragment.binding;
        int currentItem = fragmentThemeBinding.viewPager.getCurrentItem();
        ColorThemeAdapter theme = themeFragment.themeAdapter.getItem(currentItem);
        Objects.requireNonNull(theme);
        // A premium theme without any purchase opens the premium screen and returns before the
        // counter, so blocked attempts are not counted.
        if (theme.premium && !PurchaseFlow.hasAnyPurchase()) {
            PremiumActivity.start(themeFragment.requireContext());
            return;
        }
        // The counter starts at 0 and counts each applied theme change. An interstitial shows on
        // the 3rd, 6th, 9th and later multiples of three.
        int intValue = themeFragment.prefs.getInt("prefCountChangeTheme", 0).intValue() + 1;
        themeFragment.prefs.putInt("prefCountChangeTheme", intValue);
        if (intValue % 3 == 0) {
            AdsHelper.showInterstitial(themeFragment.requireActivity(), false, new ThemeDialogCallback(themeFragment));
        }
        themeFragment.applyTheme();
    }
}
