/*
 * Fetches a page through a Single built from ReloadCallable and publishes it to searchItemsLive.
 * On success it also advances pageOffset. On error it posts an empty list instead and leaves
 * pageOffset unchanged.
 */
package app.home.callbacks;

import ui.adapter.BaseAdapter2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import app.request.BaseSubscriber;

public final class ReloadTask extends BaseSubscriber<List<BaseAdapter2<?>>> {
	public final HomeViewModel model;

	public ReloadTask(HomeViewModel model) {
		super();
		this.model = model;
	}

	@Override
	public final Single<List<BaseAdapter2<?>>> createSingle() {
		return Single.fromCallable(new ReloadCallable(this));
	}

	@Override
	public final void onError(Throwable throwable) {
		model.searchItemsLive.setValue(new ArrayList<>());
	}

	@Override
	public final void onSuccess(List<BaseAdapter2<?>> items) {
		model.searchItemsLive.setValue(items);
		model.pageOffset++;
	}
}
