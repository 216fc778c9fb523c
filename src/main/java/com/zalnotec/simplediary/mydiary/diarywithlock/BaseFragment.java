package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.norvodex.NorvoDexFragmentInjector;

/**
 * Only bundles interfaces. Concrete fragments must implement every listed injector.
 */
public abstract class BaseFragment
    implements
        b4.u_2,
        c4.c_2,
        d4.m_2,
        NorvoDexFragmentInjector,
        i4.k_2,
        j4.d_2,
        k4.h_2,
        l4.h_2,
        m4.j_2,
        o4.u_2,
        l6.a_2.b_2,
        n6.a_2 {}
