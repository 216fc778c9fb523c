package ui.themepicker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

import java.util.Objects;

import app.ads.AdsHelper;

import app.ui.binding.FragmentThemeBinding;

import purchase.PurchaseFlow;

import ui.adapter.ColorThemeAdapter;

/**
 * The theme screen's toolbar menu: applies the theme shown in the pager.
 */
public final class ThemeToolbarListener implements Toolbar.OnMenuItemClickListener {
    public final Object target;

    public ThemeToolbarListener(Object target) {
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ThemeFragment themeFragment = (ThemeFragment) this.target;
        FragmentThemeBinding fragmentThemeBinding = (FragmentThemeBinding) themeFragment.binding;
        int currentItem = fragmentThemeBinding.viewPager.getCurrentItem();
        ColorThemeAdapter theme = themeFragment.themeAdapter.getItem(currentItem);
        Objects.requireNonNull(theme);
        // A premium theme without any purchase opens the premium screen and returns before the
        // counter, so blocked attempts are not counted.
        if (theme.premium && !PurchaseFlow.hasAnyPurchase()) {
            PremiumActivity.start(themeFragment.requireContext());
            return true;
        }
        // The counter starts at 0 and counts each applied theme change. An interstitial shows on
        // the 3rd, 6th, 9th and later multiples of three; then its callback applies the theme.
        int changeCount = themeFragment.prefs.getInt("prefCountChangeTheme", 0).intValue() + 1;
        themeFragment.prefs.putInt("prefCountChangeTheme", changeCount);
        if (changeCount % 3 == 0) {
            AdsHelper.showInterstitial(themeFragment.requireActivity(), false, new ThemeDialogCallback(themeFragment));
            return true;
        }
        themeFragment.applyTheme();
        return true;
    }
}
