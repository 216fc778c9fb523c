/*
 * Reuses the settings base's attach and component handling and replaces only the injection call.
 */
package sync;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import notifications.BaseSettingsFragment;

/**
 * Hilt base of {@link SyncFragment}: the settings screens' base, injecting through the sync
 * fragment's injector.
 */
public abstract class BaseSyncFragment<VM extends ViewBinding> extends BaseSettingsFragment<VM> {

    public BaseSyncFragment() {
        super();
    }

    public BaseSyncFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Overrides the parent's inject, whose cast to NotificationsFragment would fail for the sync
     * screen.
     */
    @Override
    protected void inject(Object component) {
        ((Injector) component).injectSyncFragment();
    }

    /**
     * Implemented by the fragment component.
     */
    public interface Injector {
        void injectSyncFragment();
    }
}
