/*
 * Gives ExportFragment Hilt injection and a Hilt-aware context on top of BaseFragment. The first
 * onAttach call builds the component lazily through generatedComponent and calls the export entry
 * point's inject at most once, guarded by the injected flag. getContext and onGetLayoutInflater
 * wrap the host context with FragmentComponentManager, so code that uses either one sees this
 * fragment's component. getDefaultViewModelProviderFactory hands ViewModel creation to
 * ViewModelFactories, with the default factory passed in. Because of the casts in onAttach, only
 * an ExportFragment can extend this class.
 */
package export;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.BaseFragment;

import viewmodel.savedstate.ViewModelFactories;

public abstract class BaseHiltFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first initContextWrapper call and is never replaced after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Created lazily by generatedComponent. It is volatile so that a manager built under the lock
     * is fully visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    /**
     * Set before inject runs, so attaching the same instance again does not inject twice.
     */
    public boolean injected;

    public BaseHiltFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    public BaseHiltFragment(int layout) {
        super(layout);
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Before attach both are null and null is returned. Once the wrapper exists, it is
        // returned even if the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper kept from an earlier attach must belong to the same activity. A fragment
        // attached again to a new activity fails this check instead of keeping the old context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement ExportComponentEntryPoint, or this cast
            // throws ClassCastException.
            ExportComponentEntryPoint entryPoint = (ExportComponentEntryPoint) this.generatedComponent();
            // The cast only checks the fragment type; the result is not used.
            ExportFragment fragment = (ExportFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ExportComponentEntryPoint entryPoint = (ExportComponentEntryPoint) this.generatedComponent();
            // The cast only checks the fragment type; the result is not used.
            ExportFragment fragment = (ExportFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around this fragment, not only
        // around the activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The second check, under the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
