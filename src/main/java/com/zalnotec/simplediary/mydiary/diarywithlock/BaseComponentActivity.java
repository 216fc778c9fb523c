package com.zalnotec.simplediary.mydiary.diarywithlock;

/**
 * Only bundles interfaces. Concrete subclasses must supply every method they declare.
 */
public abstract class BaseComponentActivity
    implements j6.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        n6.a_2 {}
