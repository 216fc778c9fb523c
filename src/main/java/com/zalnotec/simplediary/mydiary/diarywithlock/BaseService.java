package com.zalnotec.simplediary.mydiary.diarywithlock;

/**
 * It is also an AppInitListener, so concrete services must implement onAppInitialized.
 */
public abstract class BaseService
        implements AppInitListener, x3.c_2, x3.e_2, dagger.hilt.android.internal.managers.c_2.a_2, n6.a_2 {}
