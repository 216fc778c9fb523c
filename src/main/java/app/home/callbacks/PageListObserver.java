package app.home.callbacks;

import ui.adapter.BaseAdapter2;
import ui.adapter.ProgressAdapter;
import binding.ScreenBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.List;

import a6.a_2;
import d9.i_2;
import n5.e_2;

/**
 * Builds a fresh search adapter for every emitted list and replaces the RecyclerView adapter with
 * it.
 */
public final class PageListObserver implements androidx.lifecycle.t_2 {

	public final HomeFragment fragment;

	public PageListObserver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(Object param) {
		HomeFragment fragment = this.fragment;
		List<BaseAdapter2<?>> items = (List<BaseAdapter2<?>>) param;
		e_2 searchAdapter = new e_2<>(items, false);
		searchAdapter.r(new HomeItemClickListener2(fragment));
		// The log text also hard-codes 100, so keep the two equal.
		int endlessPageSize = 100;
		a_2.b(i_2.k("Set endlessPageSize=", 100), "FlexibleAdapter");
		searchAdapter.Y = endlessPageSize;
		searchAdapter.Z(new SearchQueryListener(fragment), new ProgressAdapter());
		// Assigned before attaching, so ListUpdateObserver and HomeItemClickListener2 use this new
		// instance.
		fragment.searchAdapter = searchAdapter;
		searchAdapter.o();
		searchAdapter.p();
		((ScreenBinding) fragment.viewModel).recyclerView.setAdapter(fragment.searchAdapter);

	}
}
