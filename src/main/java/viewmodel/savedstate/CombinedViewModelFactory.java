/*
 * Creates view models in two ways: classes whose names are in keys are built by a saved-state
 * factory that makes a fresh view model component around a SavedStateHandle and takes the instance
 * from that component's provider map; every other class goes to the delegate. The inner factory
 * keeps the owner and default args so each handle is restored from the owner's saved state.
 */
package viewmodel.savedstate;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class CombinedViewModelFactory implements ViewModelProvider.Factory {

    public final Set<String> keys;
    public final ViewModelProvider.Factory delegate;
    public final AssistedSavedStateFactory savedStateFactory;

    public CombinedViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            Set<String> keys,
            ViewModelProvider.Factory delegate,
            ViewModelComponentBuilder assistedFactory) {
        this.keys = keys;
        this.delegate = delegate;
        this.savedStateFactory = new AssistedSavedStateFactory(owner, defaultArgs, assistedFactory);
    }

    // View models whose class names are in keys go to the saved-state factory, the rest to the delegate.
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Matching uses the fully qualified name, so a class a.b.FooViewModel matches only the key
        // "a.b.FooViewModel", not "FooViewModel".
        if (keys.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    public static final class AssistedSavedStateFactory extends AbstractSavedStateViewModelFactory {

        public final ViewModelComponentBuilder assistedFactory;

        public AssistedSavedStateFactory(
                SavedStateRegistryOwner owner,
                Bundle defaultArgs,
                ViewModelComponentBuilder assistedFactory) {
            super(owner, defaultArgs);
            this.assistedFactory = assistedFactory;
        }

        /**
         * Builds a view model component for the handle and takes the view model from its map.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            // A new component is built on each call with that call's handle, so two view models
            // never share one component or handle.
            Object component = assistedFactory.savedStateHandle(handle).build();
            // If the class name is in keys but absent from this map, provider is null and the get
            // call below throws a NullPointerException.
            Provider<ViewModel> provider = EntryPoints.get(component, ViewModelProviderMapEntryPoint.class)
                    .getViewModelProviderMap().get(modelClass.getName());
            return (T) provider.get();
        }

    }

    public interface ViewModelProviderMapEntryPoint {
        Map<String, Provider<ViewModel>> getViewModelProviderMap();
    }

}
