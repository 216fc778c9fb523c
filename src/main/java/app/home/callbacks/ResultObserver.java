package app.home.callbacks;

import app.ads.AdsHelper;
import app.ui.BaseFragment;
import ui.adapter.BaseAdapter2;
import ui.adapter.ProgressAdapter;
import databinding.HomeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import java.util.List;

import android.util.Log;

import recycler.ImageModel;

/**
 * Reacts to a LiveData value in one of two ways chosen by the constructor's type. Type 0 treats
 * the value as the month's item list and builds a fresh ImageModel adapter for the home recycler
 * view. Clicks go to HomeItemClickListener, endless scrolling goes through RefreshListener in
 * pages of 100, and row-count changes go to HomeCountListener. Any other type shows an
 * interstitial ad on the target's activity.
 */
public final class ResultObserver implements androidx.lifecycle.Observer {

	public final int type;
	public final BaseFragment target;

	public ResultObserver(BaseFragment target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		switch (type) {
			case 0:
				HomeFragment fragment = (HomeFragment) target;
				List<BaseAdapter2<?>> items = (List<BaseAdapter2<?>>) value;
				ImageModel monthAdapter = new ImageModel<>(items, false);
				monthAdapter.addListener(new HomeItemClickListener(fragment));
				int endlessPageSize = 100;
				Log.d("FlexibleAdapter", "Set endlessPageSize=" + 100);
				monthAdapter.endlessPageSize = endlessPageSize;
				monthAdapter.setEndlessScrollListener(new RefreshListener(fragment), new ProgressAdapter());
				fragment.monthAdapter = monthAdapter;
				monthAdapter.updateListener = new HomeCountListener(fragment);

				((HomeBinding) fragment.binding).stateView.setState(items.size() > 0 ? StateView.State.SUCCESS : StateView.State.EMPTY);
				ImageModel diaryAdapter = fragment.monthAdapter;
				diaryAdapter.setAnimationOnForwardScrolling(true);
				diaryAdapter.setOnlyEntryAnimation(true);
				((HomeBinding) fragment.binding).recyclerView.setAdapter(fragment.monthAdapter);
				break;
			default:
				// The emitted value is not read; every emission shows the interstitial.
				AdsHelper.showInterstitial(target.requireActivity(), true, null);
				break;
		}
	}
}
