/*
 * Endless-scroll listener for the search list. When another page is needed, it reads the text now
 * in the fragment's search view and starts a HomeItemsObserver with it on the view model. Because
 * the query is read at each load, later pages follow the current search text.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.Objects;

import u5.LoadMoreListener;

public final class SearchQueryListener implements LoadMoreListener {
	public final HomeFragment fragment;

	public SearchQueryListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingEnded() {
	}

	@Override
	public final void onLoadMore() {
		HomeViewModel viewModel = fragment.viewModel;
		String query = fragment.searchView.getQuery().toString();
		Objects.requireNonNull(viewModel);
		viewModel.subscribeSimple(new HomeItemsObserver(viewModel, query));
	}
}
