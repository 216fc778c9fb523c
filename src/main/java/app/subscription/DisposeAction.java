/*
 * Clears loadingLiveData; LiveData.setValue must be called on the main thread, so this action has
 * to run there.
 */
package app.subscription;

import io.reactivex.functions.Action;

/**
 * Clears the view model's loading flag once the work has finished, whatever its outcome.
 */
public final class DisposeAction implements Action {
    public final SubscriptionManager manager;

    public DisposeAction(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.viewModel.loadingLiveData.setValue(false);
    }
}
