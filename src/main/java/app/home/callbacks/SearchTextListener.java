/*
 * Turns typing in the home search view into queries, and handles a submit exactly like a text
 * change.
 */
package app.home.callbacks;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

/**
 * Each change or submit of the query starts the search from its first page (HomeStateObserver).
 */
public final class SearchTextListener implements SearchView.OnQueryTextListener {

	public final HomeFragment fragment;

	public SearchTextListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		return onQueryTextChange(query);
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		HomeViewModel viewModel = fragment.viewModel;
		// pageOffset is also advanced by HomeLoadTask and ReloadTask after each successful load,
		// so it is zeroed here before the new search is subscribed.
		viewModel.pageOffset = 0;
		viewModel.subscribeSimple(new HomeStateObserver(viewModel, newText));
		// Returning true marks the text event as handled by this listener.
		return true;
	}
}
