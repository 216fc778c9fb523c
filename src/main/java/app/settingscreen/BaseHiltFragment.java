/*
 * Sets up Hilt for the settings fragment. The component manager is built lazily under a lock, and
 * the host context and layout inflater are wrapped for this fragment. Injection runs once, on the
 * first attach. Both attach callbacks cast this to SettingFragment, so only that subclass can be
 * attached.
 */
package app.settingscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.BaseFragment;
import androidx.viewbinding.ViewBinding;
import viewmodel.savedstate.ViewModelFactories;

/**
 * Base used for fragments to allow Dependency Injection by the Hilt Plugin.
 */
public abstract class BaseHiltFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  /**
   * Set before the first injection, so a later attach call through either overload does not inject
   * again.
   */
  public boolean injected = false;

  public BaseHiltFragment() {
    super();
  }

  public BaseHiltFragment(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the test repeated inside the lock keeps two threads from each building a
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

  @Override
  public final Context getContext() {
    // Before attach, when the host context is null and no wrapper exists yet, null is returned
    // instead of a wrapper.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context tied to it, so their injection can reach this
    // fragment's component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is never reset, so attaching again to a different activity would keep the old
    // one; this check throws in that case.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SettingFragmentInjector) generatedComponent()).injectFragment((SettingFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SettingFragmentInjector) generatedComponent()).injectFragment((SettingFragment) this);
    }
  }

  /** Wraps the host context once so that Hilt can resolve view components. */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext is used here because this class's getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models with injected constructors can be created for
    // this fragment.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
