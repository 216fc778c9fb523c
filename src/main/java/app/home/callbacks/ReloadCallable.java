/*
 * Runs the diary query with an empty query string for the owning ReloadTask's view model;
 * ReloadTask wraps it in a Single.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.concurrent.Callable;

public final class ReloadCallable implements Callable {

	public final ReloadTask owner;

	public ReloadCallable(ReloadTask owner) {
		this.owner = owner;
	}

	@Override
	public final Object call() {
		return HomeViewModel.queryDiaries(owner.model, "");
	}
}
