/*
 * Observes a LiveData of adapter items and hands each new list to the fragment's current search
 * adapter via submitList. searchAdapter has to be set, as PageListObserver does, before a list
 * arrives, or the call fails on a null reference.
 */
package app.home.callbacks;

import ui.adapter.BaseAdapter2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.List;

public final class ListUpdateObserver implements androidx.lifecycle.Observer {

	public final HomeFragment fragment;

	public ListUpdateObserver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		List<BaseAdapter2<?>> items = (List<BaseAdapter2<?>>) value;

		fragment.searchAdapter.submitList(items);
	}
}
