/*
 * Runs a theme picker screen with a selectable list of color themes and a swipeable preview pager,
 * and applies a choice by saving it and restarting the app. onViewReady reads the saved theme id
 * from prefs and builds both lists from ColorTheme.values() in the same order. Each list then
 * starts on the index of the saved theme. Listener objects that receive this fragment connect list
 * taps, page swipes and toolbar actions back to it. applyTheme maps the pager's current page to a
 * theme id, stores it, and relaunches from the splash screen.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme;

import app.dialog.ConfirmCancelClickListener;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.ColorTheme;
import app.ui.binding.FragmentThemeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import recycler.ImageModel;

import ui.adapter.ColorThemeAdapter;
import ui.adapter.PreviewThemeAdapter;

import ui.themepicker.HiltFragmentBase;
import ui.themepicker.ScrollToPositionTask;
import ui.themepicker.SetCurrentItemTask;
import ui.themepicker.ThemePageChangeCallback;
import ui.themepicker.ThemePageSelectListener;
import ui.themepicker.ThemeToolbarListener;

import prefs.PrefsManager;

public class ThemeFragment extends HiltFragmentBase {

    public static final int DEFAULT_VALUE = 0;

    public PrefsManager prefs;

    public ImageModel<ColorThemeAdapter> themeAdapter;

    /**
     * Looks up the list, the toolbar and the pager under the root view in that order, and casts
     * the root to LinearLayout. id is moved on before each lookup, so if one is missing the
     * exception names the first view that is absent.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = requireView();
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.viewPager;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (pager != null) {
                    return new FragmentThemeBinding((LinearLayout) view, recyclerView, toolbar, pager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
        // read the saved theme
        final int themeId = prefs.getInt("prefThemeId", ColorTheme.PINK.themeId);
        // Stays -1 when the saved id matches no ColorTheme, and that -1 is passed on as is to
        // addSelection and the scroll task.
        int position = -1;
        // Each theme becomes one list item that carries its lock flag. position ends on the index
        // of the last theme whose id equals the saved id.
        ArrayList<ColorThemeAdapter> items = new ArrayList<>();
        for (int i = 0; i < ColorTheme.values().length; i++) {
            ColorTheme theme = ColorTheme.values()[i];
            items.add(new ColorThemeAdapter(theme, theme.isLock));
            if (theme.themeId == themeId) {
                position = i;
            }
        }

        // set up theme list
        this.themeAdapter = new ImageModel<>(items, false);
        themeAdapter.mode = 1;
        // The select listener is added before the saved index is marked. The adapter is set on the
        // list before the scroll is posted, so the scroll task runs on a later turn of the main
        // thread with the items already attached.
        themeAdapter.addListener(new ThemePageSelectListener(this));
        themeAdapter.addSelection(position);
        ((FragmentThemeBinding) binding).recyclerView.setAdapter(themeAdapter);
        ((FragmentThemeBinding) binding).recyclerView.post(new ScrollToPositionTask(this, position));

        // page preview
        final int selectedThemeId = prefs.getInt("prefThemeId", ColorTheme.PINK.themeId);
        // Uses the same key, default and ColorTheme.values() order as the list above. For an
        // unchanged pref, selectedPosition is therefore the same index as position.
        int selectedPosition = -1;
        ArrayList<PreviewThemeAdapter> themes = new ArrayList<>();
        for (int i = 0; i < ColorTheme.values().length; i++) {
            ColorTheme theme = ColorTheme.values()[i];
            themes.add(new PreviewThemeAdapter(theme));
            if (theme.themeId == selectedThemeId) {
                selectedPosition = i;
            }
        }

        // The page-change callback is registered right after the post, so it is already attached
        // when the posted SetCurrentItemTask runs.
        ImageModel<PreviewThemeAdapter> pagerAdapter = new ImageModel<>(themes, false);
        ((FragmentThemeBinding) binding).pager.setAdapter(pagerAdapter);
        ((FragmentThemeBinding) binding).pager.post(new SetCurrentItemTask(this, selectedPosition));
        ((FragmentThemeBinding) binding).pager.registerOnPageChangeCallback(new ThemePageChangeCallback(this));

        ((FragmentThemeBinding) binding).toolbar.setNavigationOnClickListener(new ConfirmCancelClickListener(this, 2));
        ((FragmentThemeBinding) binding).toolbar.setOnMenuItemClickListener(new ThemeToolbarListener(this));
    }

    public ThemeFragment() {
        super(R.layout.fragment_theme);
    }

    /**
     * The pager index is used to pick from themeAdapter. This works because both lists follow
     * ColorTheme.values() order: preview page 3 is the theme at index 3 of the list. That theme's
     * themeId is stored under prefThemeId.
     */
    public final void applyTheme() {
        ColorThemeAdapter selectedTheme = themeAdapter.getItem(((FragmentThemeBinding) binding).pager.getCurrentItem());
        prefs.putInt("prefThemeId", selectedTheme.colorTheme.themeId);

        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task before
        // SplashActivity starts. The app therefore restarts from the splash screen rather than
        // coming back here.
        Intent intent = new Intent(requireActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
