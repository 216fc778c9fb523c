package app.home.callbacks;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

/**
 * Closing the (emptied) search field leaves search mode; the SearchView then collapses itself.
 */
public final class SearchCloseListener implements SearchView.OnCloseListener {

	public final HomeFragment fragment;

	public SearchCloseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onClose() {
		fragment.setSearchMode(false);
		return false;
	}
}
