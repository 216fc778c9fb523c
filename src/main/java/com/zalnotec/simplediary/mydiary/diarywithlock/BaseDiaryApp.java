package com.zalnotec.simplediary.mydiary.diarywithlock;

import android.app.Application;

import components.GeneratedComponentHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Base application that holds the application component and injects the app when it is created.
 */
public abstract class BaseDiaryApp extends Application implements GeneratedComponentHolder {
	/**
	 * Injection runs before super.onCreate(). The component must implement AppInitListener and
	 * this object must be an App, or startup fails with ClassCastException.
	 */
	@Override
	public void onCreate() {
		((AppInitListener) generatedComponent()).onAppInitialized((App) this);
		super.onCreate();
	}

	public final ApplicationComponentManager generatedComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
	});

	@Override
	public final Object generatedComponent() {
		return generatedComponentManager.generatedComponent();
	}
}
