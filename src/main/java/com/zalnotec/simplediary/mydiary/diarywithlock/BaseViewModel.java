/*
 * Abstract memberless type joining Hilt's ViewModelComponent with CombinedViewModelFactory's
 * ViewModelProviderMapEntryPoint and the GeneratedComponent marker.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.savedstate.CombinedViewModelFactory;

public abstract class BaseViewModel
        implements ViewModelComponent, CombinedViewModelFactory.ViewModelProviderMapEntryPoint, GeneratedComponent {
}
