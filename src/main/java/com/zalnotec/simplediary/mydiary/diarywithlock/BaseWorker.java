package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.ui.widget.MoodViewInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares nothing itself. Subclasses must implement MoodViewInjector.
 */
public abstract class BaseWorker implements ViewComponent, MoodViewInjector, GeneratedComponent {}
