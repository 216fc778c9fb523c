package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.Objects;

import u5.LoadMoreListener;

/**
 * Endless-scroll listener for the month list. When more rows are requested, it starts a ReloadTask
 * on the fragment's view model, which posts the next page to searchItemsLive. The end-of-loading
 * callback does nothing.
 */
public final class RefreshListener implements LoadMoreListener {
	public final HomeFragment fragment;

	public RefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingEnded() {
	}

	@Override
	public final void onLoadMore() {
		HomeViewModel viewModel = fragment.viewModel;
		// Throws NullPointerException here if viewModel is not yet set.
		Objects.requireNonNull(viewModel);
		viewModel.subscribeSimple(new ReloadTask(viewModel));
	}
}
