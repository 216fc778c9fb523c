package app.home.callbacks;

import ui.adapter.BaseAdapter2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import f7.q_2;
import tasks.BaseSubscriber;

public final class ReloadTask extends BaseSubscriber<List<BaseAdapter2<?>>> {
	public final HomeViewModel model;

	public ReloadTask(HomeViewModel model) {
		super();
		this.model = model;
	}

	@Override
	public final q_2<List<BaseAdapter2<?>>> createSource() {
		return q_2.d(new ReloadCallable(this));
	}

	@Override
	public final void onError(Throwable throwable) {
		// On failure, searchItemsLive gets an empty list and pageOffset is not advanced.
		model.searchItemsLive.k(new ArrayList<>());
	}

	@Override
	public final void onSuccess(List<BaseAdapter2<?>> items) {
		model.searchItemsLive.k(items);
		// Unlike HomeLoadTask, pageOffset advances even for an empty result.
		model.pageOffset++;
	}
}
