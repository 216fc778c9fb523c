/*
 * Hosts the diary writing screen: a ViewPager2 of pages under a toolbar, with an ads area.
 * onViewReady connects the toolbar, back press and pager to WriteDiaryViewModel and attaches
 * observers to its live data. It then starts WriteDiaryPageTask, whose page count lands in
 * pageCount and reaches PagerSetupObserver. The pager callback writes each selected page into
 * viewModel.currentPage, which navigate uses as its base, and onDestroy removes that callback.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdsHelper;
import app.diary.write.FragmentRefreshObserver;
import app.diary.write.InjectedFragment;
import app.diary.write.MenuModeObserver;
import app.diary.write.MenuVisibilityObserver;
import app.diary.write.PagerPositionObserver;
import app.diary.write.PagerSetupObserver;
import app.diary.write.ReloadAction;
import app.home.callbacks.ResultObserver;
import app.home.callbacks.StateObserver;
import app.settingscreen.NavigationClickListener;
import app.ui.binding.AdsBinding;
import app.ui.binding.FragmentWriteDiaryBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import interstitial.InterstitialAds;

import menu.MenuItemClickListener;

import purchase.PurchaseFlow;

import ui.backpress.BackPressHelper;

import viewmodel.ViewModels;

public class WriteDiaryFragment extends InjectedFragment<FragmentWriteDiaryBinding> {

    public static final int DEFAULT_VALUE = 0;
    public WriteDiaryViewModel viewModel;

    /**
     * Kept in a field so that onDestroy can unregister the same instance that onViewReady
     * registered.
     */
    public ViewPager2.OnPageChangeCallback pageFlipListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            // Records the visible page so that navigate steps from the page the user actually
            // sees.
            viewModel.currentPage = position;
            // Called outside the try, so a detached fragment throws here instead of having the
            // error only logged.
            Context context = requireContext();
            try {
                // Any exception here, including a null player from MediaPlayer.create, is only
                // logged. The page change recorded above still stands. Each player is released
                // once its sound has played.
                MediaPlayer player = MediaPlayer.create(context, R.raw.page_flip);
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * The ads view is wrapped in its own binding through AdsBinding.bind. Here id is changed only
     * after a lookup fails, so a missing ads view keeps R.id.ads and each later miss names its own
     * view.
     */
    @Override
    public final FragmentWriteDiaryBinding createBinding() {
        View view = requireView();
        int id = R.id.ads;
        View adsView = ViewBindings.findChildViewById(view, R.id.ads);
        if (adsView != null) {
            AdsBinding ads = AdsBinding.bind(adsView);
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (pager != null) {
                    return new FragmentWriteDiaryBinding((LinearLayout) view, ads, toolbar, pager);
                }
                id = R.id.viewPager;
            } else {
                id = R.id.toolbar;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
        // The banner is requested into the ads container and group, and right after that the whole
        // ads root is set to GONE.
        AdsHelper.showBanner(requireContext(), binding.ads.container, binding.ads.adsGroup);

        binding.ads.root.setVisibility(android.view.View.GONE);

        final FragmentActivity activity = requireActivity();
        // The interstitial is preloaded only when PurchaseFlow reports no purchase.
        if (!PurchaseFlow.hasAnyPurchase()) {
            InterstitialAds.load(activity, null);
        }

        // Must be assigned before the pager callback is registered below, because pageFlipListener
        // writes to viewModel on every page selection.
        viewModel = ViewModels.get(this, WriteDiaryViewModel.class);

        observeLoading(viewModel.loadingLiveData);

        BackPressHelper.addBackPressCallback(this, new ReloadAction(this));

        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        binding.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        binding.pager.registerOnPageChangeCallback(pageFlipListener);

        // loading drives MenuModeObserver, while loadingLiveData above goes to observeLoading.
        observe(viewModel.loading, new MenuModeObserver(this));
        observe(viewModel.menuVisible, new MenuVisibilityObserver(this));
        observe(viewModel.pageCount, new PagerSetupObserver(this));
        observe(viewModel.pagePosition, new PagerPositionObserver(this));
        observe(viewModel.refresh, new FragmentRefreshObserver(this));
        observe(viewModel.state, new StateObserver(this, 1));
        // result is the only value here passed to observeSingleEvent instead of observe.
        observeSingleEvent(viewModel.result, new ResultObserver(this, 1));

        // fails fast when the fragment is not attached
        requireContext();
        // Null when the fragment was created without arguments, and passed to the task as is.
        Bundle arguments = getArguments();
        // Started last, after every observer is attached. A successful load writes the page count
        // into viewModel.pageCount.
        viewModel.subscribeWithRetry(new WriteDiaryPageTask(viewModel, arguments));
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, using the listener instance that was registered in
        // onViewReady.
        binding.pager.unregisterOnPageChangeCallback(pageFlipListener);
        super.onDestroy();
    }

    public WriteDiaryFragment() {
        super(R.layout.fragment_write_diary);
    }
}
