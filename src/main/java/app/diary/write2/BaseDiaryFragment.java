/*
 * Base for the write page fragment that sets up Hilt injection by hand. It lazily builds one
 * FragmentComponentManager, wraps the host context so Hilt can find the fragment's component, and
 * injects the fragment once, on its first attach. getContext, the layout inflater and the default
 * view model factory all go through Hilt's wrappers. The constructor gives every subclass the
 * fragment_item_diary layout.
 */
package app.diary.write2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ui.BaseFragment;

import viewmodel.savedstate.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseDiaryFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {

    public BaseDiaryFragment() {
        super(R.layout.fragment_item_diary);
    }

    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a manager
     * that another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of the component manager when two threads call generatedComponent() at once.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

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

    /**
     * Creates the wrapper only once, from the base context at that moment; later calls keep the
     * first wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a reattach, the existing wrapper must belong to the same activity, so a retained
        // fragment moved to a new activity fails this check.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag makes the injection run once, even if both onAttach overloads run for
        // one attach.
        if (!injected) {
            injected = true;
            // These casts require the component to implement Refreshable and this fragment to be a
            // WriteDiaryFragment2; otherwise attach throws ClassCastException.
            Refreshable component = (Refreshable) generatedComponent();
            WriteDiaryFragment2 fragment = (WriteDiaryFragment2) this;
            component.injectWriteDiaryFragment2();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Refreshable component = (Refreshable) generatedComponent();
            WriteDiaryFragment2 fragment = (WriteDiaryFragment2) this;
            component.injectWriteDiaryFragment2();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, both are null, so null is returned; once the wrapper exists, it is
        // returned even when the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
