/*
 * Base fragment that wires the write-diary fragment into Hilt. It lazily builds a component
 * manager, wraps the host context and layout inflater so inflated views resolve this fragment's
 * component, injects once on attach, and routes default view-model creation through Hilt's
 * factory. The context wrapper is built on the first attach or on the first getContext call after
 * a base context exists, and is then reused.
 */
package app.diary.write;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.BaseFragment;

import viewmodel.savedstate.ViewModelFactories;

public abstract class InjectedFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so injection runs only once per instance.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attachment, with no base context and no wrapper, returns null instead of building
        // a wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public ContextWrapper contextWrapper;

    /** Returns the generated component, creating its manager on first use. */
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
        ContextWrapper wrapper = contextWrapper;
        // Rejects a second attach to a different activity; reattaching to the same activity keeps
        // the existing wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            // The casts require this instance to be a WriteDiaryFragment and the component to be a
            // FragmentComponent.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            WriteDiaryFragment fragment = (WriteDiaryFragment) this;
            component.injectFragment();
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that resolves to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        // AndroidX Fragment calls onAttach(Activity) from onAttach(Context) when hosted by an
        // activity, so the injected flag keeps the two overloads from injecting twice.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            WriteDiaryFragment fragment = (WriteDiaryFragment) this;
            component.injectFragment();
        }
    }

    public InjectedFragment() {
        super();
    }

    public InjectedFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default factory so Hilt view models can be created through the
        // standard provider.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
