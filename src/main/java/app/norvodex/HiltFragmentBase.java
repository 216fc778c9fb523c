/*
 * Fragment base that gives NorvoDexFragment a Hilt-wrapped context and injects it on its first
 * attach. Both onAttach overloads build the context wrapper through FragmentComponentManager and
 * then inject through NorvoDexFragmentInjector. The injected flag ensures injection runs only
 * once. getContext and the layout inflater hand out wrapped contexts, so views and callers see the
 * component-aware context. The component manager is built lazily under componentLock. The
 * ViewModel factory is routed through ViewModelFactories.
 */
package app.norvodex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import viewmodel.savedstate.ViewModelFactories;

/**
 * Hilt base of {@link NorvoDexFragment}: wraps the fragment context and injects the fragment once it is attached.
 */
public abstract class HiltFragmentBase<VM extends ViewBinding> extends BaseFragment<VM>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread skipping the lock in generatedComponent still sees a fully
     * assigned manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays null until the first attach or the first getContext call made while a host context
     * exists; once built it is reused.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before inject runs, so a second onAttach call skips injection.
     */
    public boolean injected = false;

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltFragmentBase() {
    }

    @Override
    public final Context getContext() {
        // Returns null only before any wrapper exists; once built, the wrapper is returned even if
        // the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            if (contextWrapper == null) {
                initContextWrapper();
            }
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Wraps the host's own context, not this fragment's overridden getContext, which would
            // recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection casts this to NorvoDexFragment, so any other subclass throws
        // ClassCastException here.
        if (!injected) {
            injected = true;
            ((NorvoDexFragmentInjector) generatedComponent()).inject((NorvoDexFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((NorvoDexFragmentInjector) generatedComponent()).inject((NorvoDexFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater means views inflated by this fragment receive the component-aware
        // context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to ViewModelFactories, which returns the factory the
        // fragment's ViewModels are created with.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
