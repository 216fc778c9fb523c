/*
 * Rebuilds the search result list whenever its LiveData emits. It wraps the items in a new
 * ImageModel adapter, routes item clicks to HomeItemClickListener2, and enables endless scrolling
 * with a page size of 100 that asks SearchQueryListener for more. It then stores the adapter as
 * the fragment's searchAdapter and attaches it to the recycler view, replacing any earlier
 * adapter.
 */
package app.home.callbacks;

import ui.adapter.BaseAdapter2;
import ui.adapter.ProgressAdapter;
import databinding.HomeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.List;

import android.util.Log;

import recycler.ImageModel;

public final class PageListObserver implements androidx.lifecycle.Observer {

	public final HomeFragment fragment;

	public PageListObserver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		List<BaseAdapter2<?>> items = (List<BaseAdapter2<?>>) value;
		ImageModel searchAdapter = new ImageModel<>(items, false);
		searchAdapter.addListener(new HomeItemClickListener2(fragment));
		int endlessPageSize = 100;
		Log.d("FlexibleAdapter", "Set endlessPageSize=" + 100);
		searchAdapter.endlessPageSize = endlessPageSize;
		searchAdapter.setEndlessScrollListener(new SearchQueryListener(fragment), new ProgressAdapter());
		fragment.searchAdapter = searchAdapter;
		searchAdapter.setAnimationOnForwardScrolling(true);
		searchAdapter.setOnlyEntryAnimation(true);
		((HomeBinding) fragment.binding).recyclerView.setAdapter(fragment.searchAdapter);

	}
}
