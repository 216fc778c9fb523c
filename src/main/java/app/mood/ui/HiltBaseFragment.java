/*
 * Provides dependency injection for the mood-style fragment. On attach it wraps the host context
 * in a component context wrapper and injects the fragment through a lazily built component. Both
 * getContext and the layout inflater hand out wrapped contexts, so views and lookups resolve
 * through the component. The default view-model factory is replaced with one from
 * ViewModelFactories. The injected flag keeps inject to a single call per instance, even though
 * both onAttach overloads reach it.
 */
package app.mood.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.BaseFragment;
import androidx.viewbinding.ViewBinding;
import viewmodel.savedstate.ViewModelFactories;

/*
 * Hilt base of ChangeMoodStyleFragment: wraps the fragment context and injects the fragment
 * once when it is first attached.
 */
public abstract class HiltBaseFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by initContext and never cleared afterwards. It stays null until the fragment
     * first has a host context.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Volatile because generatedComponent reads it outside componentLock. The lock, together with
     * the second null check, ensures only one manager is ever created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = this.contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper was made for, because the wrapper and the injected members belong to
        // that first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // In AndroidX both onAttach overloads can run for one attach, so the flag stops a second
        // injection. The cast requires the concrete subclass to be ChangeMoodStyleFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ChangeMoodStyleFragment) HiltBaseFragment.this);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ChangeMoodStyleFragment) HiltBaseFragment.this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while neither a host context nor a wrapper exists. Once a wrapper has
        // been made, it keeps being returned even without a host.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so that inflated views also resolve through the
        // fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
