/*
 * Abstract memberless type joining Hilt's FragmentComponent with injector, load-callback, refresh,
 * export and view-model factory interfaces. Hilt's FragmentComponent is written fully qualified
 * because the import of app.diary.write.FragmentComponent takes the simple name; both are
 * implemented.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.diary.write.FragmentComponent;
import app.diary.write2.Refreshable;
import app.home.callbacks.LoadCallback;
import app.mood.ui.FragmentInjector;
import app.norvodex.NorvoDexFragmentInjector;
import app.settingscreen.SettingFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

import export.ExportComponentEntryPoint;

import notifications.BaseSettingsFragment;

import sync.BaseSyncFragment;

import ui.themepicker.ThemeFragmentInjector;

import viewmodel.savedstate.ViewModelFactories;

public abstract class BaseFragment
    implements
        dagger.hilt.android.components.FragmentComponent,
        LoadCallback,
        FragmentInjector,
        ExportComponentEntryPoint,
        NorvoDexFragmentInjector,
        SettingFragmentInjector,
        BaseSettingsFragment.Injector,
        BaseSyncFragment.Injector,
        ThemeFragmentInjector,
        FragmentComponent,
        Refreshable,
        ViewModelFactories.FragmentFactoryEntryPoint,
        GeneratedComponent {}
