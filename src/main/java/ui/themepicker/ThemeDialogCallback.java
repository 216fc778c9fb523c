/*
 * Interstitial callback that applies the fragment's theme once the ad closes or fails to load, so
 * the theme change happens in either case.
 */
package ui.themepicker;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;

import interstitial.InterstitialAds;

public final class ThemeDialogCallback extends InterstitialAds.AdCallback {
    public final ThemeFragment fragment;

    public ThemeDialogCallback(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad() {
        fragment.applyTheme();
    }

    @Override
    public final void onAdClosed() {
        fragment.applyTheme();
    }
}
