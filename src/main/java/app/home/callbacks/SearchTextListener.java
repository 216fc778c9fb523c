package app.home.callbacks;

import androidx.appcompat.widget.SearchView;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

/**
 * Only stores the fragment and overrides no methods here.
 */
public final class SearchTextListener implements SearchView.l_2 {

	public final HomeFragment fragment;

	public SearchTextListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
