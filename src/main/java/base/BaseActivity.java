/*
 * Gives the four Hilt-injected screens one shared base. A context-available listener calls inject,
 * which gets the activity component and hands the activity to the injector method that matches its
 * concrete class. The component manager is created lazily under a lock. The default ViewModel
 * factory is replaced by the one ViewModelFactories.getActivityFactory builds from this activity
 * and the inherited factory.
 */
package base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.savedstate.ViewModelFactories;

/**
 * Hilt base of the splash, policy, main and premium screens: injects the activity as soon as its
 * context is available, so the preferences are set before app.ui.BaseActivity.onCreate reads them.
 */
public abstract class BaseActivity<VM extends ViewBinding> extends app.ui.BaseActivity<VM>
        implements GeneratedComponentManager<Object> {

    /**
     * The field is volatile so that the unlocked null check in generatedComponent sees a manager
     * that another thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes inject run at most once per instance, however often it is called.
     */
    public boolean injected = false;

    public BaseActivity() {
        // The listener is registered in the constructor, before the context becomes available, so
        // that it is called when the context does become available.
        addOnContextAvailableListener(context -> inject());
    }

    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call during injection returns early
        // instead of injecting twice.
        injected = true;
        Object component = generatedComponent();
        // Injection is dispatched by concrete type, and an activity that is none of the four gets
        // no injection. Each cast relies on the component implementing the matching injector
        // interface; otherwise it throws a ClassCastException.
        if (this instanceof SplashActivity) {
            ((SplashActivityInjector) component).injectSplashActivity((SplashActivity) this);
        } else if (this instanceof PolicyActivity) {
            ((PolicyActivityInjector) component).injectPolicyActivity((PolicyActivity) this);
        } else if (this instanceof PremiumActivity) {
            ((PremiumActivityInjector) component).injectPremiumActivity((PremiumActivity) this);
        } else if (this instanceof MainActivity) {
            ((MainActivityInjector) component).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check stops two threads that both saw null from creating two managers.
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
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injectors below are implemented by the activity component.
     */
    public interface MainActivityInjector {
        void injectMainActivity(MainActivity activity);
    }

    public interface PolicyActivityInjector {
        void injectPolicyActivity(PolicyActivity activity);
    }

    public interface PremiumActivityInjector {
        void injectPremiumActivity(PremiumActivity activity);
    }

    public interface SplashActivityInjector {
        void injectSplashActivity(SplashActivity activity);
    }
}
