package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.norvodex.PasscodeActivityInjector;
import app.norvodex.SetQuestionActivityInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Declares no members of its own. Concrete subclasses must implement every injector and component
 * interface listed here.
 */
public abstract class BaseActivity
    implements z3.j_2,
        PasscodeActivityInjector,
        SetQuestionActivityInjector,
        g4.c_2,
        h4.e_2,
        q4.g_2,
        l6.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ViewComponentManager.a_2,
        n6.a_2 {}
