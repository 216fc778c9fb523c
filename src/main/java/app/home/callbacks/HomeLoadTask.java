/*
 * Loads the home list through an RxJava Single built from HomeLoadCallable and publishes the
 * outcome on the view model. An empty result only sets the EMPTY state. A non-empty one sets
 * SUCCESS, posts the items to itemsLive and advances pageOffset by one.
 */
package app.home.callbacks;

import ui.adapter.BaseAdapter2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import java.util.List;

import io.reactivex.Single;
import app.request.BaseSubscriber;

public final class HomeLoadTask extends BaseSubscriber<List<BaseAdapter2<?>>> {
	public final HomeViewModel model;

	public HomeLoadTask(HomeViewModel model) {
		super();
		this.model = model;
	}

	@Override
	public final Single<List<BaseAdapter2<?>>> createSingle() {
		return Single.fromCallable(new HomeLoadCallable(this));
	}

	@Override
	public final void onError(Throwable throwable) {
		// A failed load leaves the current state untouched.
	}

	@Override
	public final void onSuccess(List<BaseAdapter2<?>> items) {
		if (items.isEmpty()) {
			model.stateLiveData.setValue(StateView.State.EMPTY);
		} else {
			model.stateLiveData.setValue(StateView.State.SUCCESS);
			model.itemsLive.setValue(items);
			// pageOffset is also advanced by ReloadTask and reset to 0 by SearchTextListener.
			model.pageOffset++;
		}
	}
}
