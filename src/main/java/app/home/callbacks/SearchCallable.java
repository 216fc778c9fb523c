/*
 * Runs the diary query for the text a HomeStateObserver was created with, using that observer's
 * view model.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.concurrent.Callable;

public final class SearchCallable implements Callable {
	public final HomeStateObserver owner;
	public final String query;

	public SearchCallable(HomeStateObserver stateObserver, String query) {
		this.owner = stateObserver;
		this.query = query;
	}

	@Override
	public final Object call() {
		return HomeViewModel.queryDiaries(owner.viewModel, query);
	}
}
