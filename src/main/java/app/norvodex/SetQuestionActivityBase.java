/*
 * Activity base that injects the security question activity through Hilt once its context exists.
 * The constructor registers a SetQuestionContextListener. That listener calls generatedComponent
 * and injects through SetQuestionActivityInjector, guarded by the injected flag. The component
 * manager is created lazily under componentLock, and ViewModels get a factory wrapped by
 * ViewModelFactories.
 */
package app.norvodex;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import viewmodel.savedstate.ViewModelFactories;

/**
 * Hilt base of the security question activity: injects the activity once its context is available.
 */
public abstract class SetQuestionActivityBase<VM extends ViewBinding> extends BaseActivity<VM>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully assigned manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Read and set only by SetQuestionContextListener, which flips it before injecting.
     */
    public boolean injected = false;

    public SetQuestionActivityBase() {
        // Registered in the constructor so injection happens as soon as the context is available.
        addOnContextAvailableListener(new SetQuestionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
