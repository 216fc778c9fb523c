/*
 * Base fragment that connects a fragment to Hilt. It lazily creates one FragmentComponentManager,
 * wraps the fragment's context so lookups go through that component, and injects once on the first
 * attach. Both onAttach overloads call initContextWrapper before injecting. The injection step
 * casts this to HomeFragment, so the fragment must be one.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.savedstate.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.BaseFragment;
import androidx.viewbinding.ViewBinding;

public abstract class HiltFragment<VM extends ViewBinding> extends BaseFragment<VM> 
    implements GeneratedComponentManager<Object> {
  /**
   * Built once from the base context and then reused; getContext returns this wrapper instead of
   * the raw context.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Both onAttach overloads may run for one attach, and this flag makes injection happen only once
   * per instance.
   */
  public boolean injected = false;

  public HiltFragment() {
    super();
  }

  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field means concurrent first calls create only one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();

      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, with no base context and no wrapper yet, this returns null just as a detached
    // fragment would.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity; attaching to a
    // different activity fails this check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      LoadCallback injector = (LoadCallback) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.injectHomeFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =
        super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment get a context wrapped for this fragment, so they resolve
    // through its component too.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      LoadCallback injector = (LoadCallback) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.injectHomeFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested through ViewModelProvider go through
    // Hilt's fragment factory.
    return ViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
