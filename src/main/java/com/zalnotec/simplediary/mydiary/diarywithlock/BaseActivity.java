/*
 * Abstract type with no members of its own that gathers Hilt's ActivityComponent, injector
 * interfaces named for the main, passcode, set-question, policy, premium and splash screens, and
 * entry points for building view-model factories and fragment and view components, plus the
 * GeneratedComponent marker. A concrete implementation must supply every method these interfaces
 * declare.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.norvodex.PasscodeActivityInjector;
import app.norvodex.SetQuestionActivityInjector;

import base.BaseActivity.MainActivityInjector;
import base.BaseActivity.PolicyActivityInjector;
import base.BaseActivity.PremiumActivityInjector;
import base.BaseActivity.SplashActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.savedstate.ViewModelFactories;

public abstract class BaseActivity
    implements ActivityComponent,
        MainActivityInjector,
        PasscodeActivityInjector,
        SetQuestionActivityInjector,
        PolicyActivityInjector,
        PremiumActivityInjector,
        SplashActivityInjector,
        ViewModelFactories.ActivityFactoryEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {}
