/*
 * Thin wrapper over ViewModelProvider. The model lives in the owner's ViewModelStore keyed by its
 * class, so repeated calls and configuration changes get the same instance until the owner is
 * finished for good.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gets the view model of a class held by an activity or fragment, creating it through the owner's
 * default factory the first time.
 */
public final class ViewModels {
    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }
}
