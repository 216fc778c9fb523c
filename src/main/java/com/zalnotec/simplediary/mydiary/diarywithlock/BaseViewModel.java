package com.zalnotec.simplediary.mydiary.diarywithlock;

/**
 * Only bundles interfaces. Concrete view models must implement both of them.
 */
public abstract class BaseViewModel implements l6.b_2.b_3, n6.a_2 {
}
