/*
 * Abstract memberless type combining Hilt's ActivityRetainedComponent with entry points for
 * building activity components and reaching the retained lifecycle, plus the GeneratedComponent
 * marker; implementers provide all inherited methods.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponentActivity
    implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {}
