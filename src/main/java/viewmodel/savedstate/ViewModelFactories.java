/*
 * Looks up a factory provider from the activity's or fragment's component through an entry point
 * and asks it for a CombinedViewModelFactory, with the intent extras or fragment arguments as
 * default args. The provider holds the saved-state keys and the component builder; when no
 * delegate is given, it falls back to a standard saved-state factory bound to the application.
 */
package viewmodel.savedstate;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Builds the default view model factory for injected activities and fragments.
 */
public final class ViewModelFactories {

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        ActivityFactoryEntryPoint entryPoint =
                EntryPoints.get(activity, ActivityFactoryEntryPoint.class);
        SavedStateViewModelFactoryProvider factoryProvider = entryPoint.getFactory();
        // A missing provider fails here, before any combined factory is built.
        Objects.requireNonNull(factoryProvider);
        // An activity with no intent, or an intent with no extras, gives null default args.
        Bundle extras = null;
        if (activity.getIntent() != null) {
            extras = activity.getIntent().getExtras();
        }
        return factoryProvider.createFactory(activity, extras, delegate);
    }

    public interface ActivityFactoryEntryPoint {
        SavedStateViewModelFactoryProvider getFactory();
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        FragmentFactoryEntryPoint entryPoint =
                EntryPoints.get(fragment, FragmentFactoryEntryPoint.class);
        SavedStateViewModelFactoryProvider factoryProvider = entryPoint.getFactory();
        Objects.requireNonNull(factoryProvider);
        // Fragment arguments may be null, which passes through as no default args.
        return factoryProvider.createFactory(fragment, fragment.getArguments(), delegate);
    }

    public interface FragmentFactoryEntryPoint {
        SavedStateViewModelFactoryProvider getFactory();
    }

    /**
     * Holds what each combined factory needs; the owner and arguments come in per call, so one
     * instance can build factories for many owners.
     */
    public static final class SavedStateViewModelFactoryProvider {
        public final Application application;
        public final Set<String> keys;
        public final ViewModelComponentBuilder assistedFactory;

        public SavedStateViewModelFactoryProvider(
                Application application,
                Set<String> keys,
                ViewModelComponentBuilder assistedFactory) {
            this.application = application;
            this.keys = keys;
            this.assistedFactory = assistedFactory;
        }

        public final ViewModelProvider.Factory createFactory(
                SavedStateRegistryOwner owner, Bundle defaultArgs,
                ViewModelProvider.Factory delegate) {
            // The fallback is built fresh on each call, for this owner and these arguments.
            return new CombinedViewModelFactory(
                    owner,
                    defaultArgs,
                    keys,
                    delegate != null ? delegate : new SavedStateViewModelFactory(application, owner, defaultArgs),
                    assistedFactory);

        }
    }
}
