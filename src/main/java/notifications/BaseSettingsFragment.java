/*
 * Gives subclasses Hilt injection. generatedComponent builds one FragmentComponentManager on first
 * use, and getContext and the layout inflater both hand out contexts wrapped by that manager.
 * onAttach first makes sure the wrapper exists and then injects exactly once through inject, which
 * subclasses override to call their own injector method. The default view model factory is also
 * routed through Hilt.
 */
package notifications;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;

import app.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.savedstate.ViewModelFactories;

/**
 * Hilt base of {@link NotificationsFragment} (and, through BaseSyncFragment, of SyncFragment): wraps
 * the fragment context and injects the fragment once it is attached.
 */
public abstract class BaseSettingsFragment<VM extends ViewBinding> extends BaseFragment<VM>
        implements GeneratedComponentManager<Object> {

    /**
     * Monitor for the double-checked creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * volatile, so a manager built on one thread is seen fully built by a thread that reads it
     * outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;

    /**
     * Stops a fragment that is attached again from being injected a second time.
     */
    public boolean injected = false;

    public BaseSettingsFragment() {
        super();
    }

    public BaseSettingsFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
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
        // Before attach there is no base context and no wrapper, so this returns null as a plain
        // fragment would.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        // The wrapper is built once and is still returned if super.getContext() later becomes
        // null.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater as well, so views inflated for this fragment get the Hilt-wrapped
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same lazy creation as in getContext, so the wrapper exists before injection.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            // super.onAttach has already run, so the fragment has its host when generatedComponent
            // builds the component.
            inject(generatedComponent());
        }
    }

    /**
     * By default this casts to NotificationsFragment, so any subclass that is not one must
     * override it or get a ClassCastException.
     */
    protected void inject(Object component) {
        ((Injector) component).injectNotificationsFragment((NotificationsFragment) this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt's factory can create this fragment's view models.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Implemented by the fragment component.
     */
    public interface Injector {
        void injectNotificationsFragment(NotificationsFragment fragment);
    }
}
