/*
 * Runs the diary query with an empty query string for the owning HomeLoadTask's view model,
 * producing the list that task's Single emits.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.concurrent.Callable;

public final class HomeLoadCallable implements Callable {

	public final HomeLoadTask owner;

	public HomeLoadCallable(HomeLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final Object call() {
		return HomeViewModel.queryDiaries(owner.model, "");
	}
}
