package com.zalnotec.simplediary.mydiary.diarywithlock;

import app.ui.widget.MoodViewInjector;

/**
 * Declares nothing itself. Subclasses must implement MoodViewInjector and n6.a_2.
 */
public abstract class BaseWorker implements MoodViewInjector, n6.a_2 {}
