/*
 * Abstract memberless type combining AppInitListener, the injectors of two receiver base classes,
 * an entry point for building activity-retained components and the GeneratedComponent marker;
 * implementers supply every inherited method.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import receiverbase.BaseTaskReceiver;
import receiverbase.BaseTimeReceiver;

public abstract class BaseService
        implements AppInitListener, BaseTaskReceiver.Injector, BaseTimeReceiver.Injector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {}
