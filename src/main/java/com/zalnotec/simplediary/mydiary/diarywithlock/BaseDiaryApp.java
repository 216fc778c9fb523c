/*
 * Application base class that creates the root component lazily through
 * ApplicationComponentManager and, in onCreate, hands the app to it so the preferences field is
 * set.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import android.app.Application;

import appmodule.ApplicationModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import preference.ViewBindings;

/**
 * Base application that holds the application component and injects the app when it is created.
 */
public abstract class BaseDiaryApp extends Application implements GeneratedComponentManager<Object> {
	@Override
	public void onCreate() {
		((AppInitListener) generatedComponent()).onAppInitialized((App) this);
		// Injection runs first, so the preferences field is already set once super.onCreate
		// proceeds.
		super.onCreate();
	}

	/**
	 * Assigned at construction, before onCreate; the supplier runs only when the manager first
	 * needs the component.
	 */
	public final ApplicationComponentManager generatedComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
		@Override
		public Object get() {
			return new AppComponentImpl(new ApplicationContextModule(BaseDiaryApp.this), new ViewBindings(),
					new ApplicationModule());
		}
	});

	@Override
	public final Object generatedComponent() {
		// Returns the component held by the manager, creating it on the first call.
		return generatedComponentManager.generatedComponent();
	}
}
