package app.home.callbacks;

import app.ads.AdsHelper;
import app.ui.BaseFragment;
import ui.adapter.BaseAdapter2;
import ui.adapter.ProgressAdapter;
import binding.ScreenBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import java.util.List;

import a6.a_2;
import d9.i_2;
import n5.c_2;
import n5.e_2;

/**
 * Type 0 rebuilds the month adapter from each emitted list. Any other type shows an interstitial
 * ad.
 */
public final class ResultObserver implements androidx.lifecycle.t_2 {

	public final int type;
	public final BaseFragment target;

	public ResultObserver(BaseFragment target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void a(Object param) {
		switch (type) {
			case 0:
				HomeFragment fragment = (HomeFragment) target;
				List<BaseAdapter2<?>> items = (List<BaseAdapter2<?>>) param;
				e_2 monthAdapter = new e_2<>(items, false);
				monthAdapter.r(new HomeItemClickListener(fragment));
				// The log text also hard-codes 100, so change both together.
				int endlessPageSize = 100;
				a_2.b(i_2.k("Set endlessPageSize=", 100), "FlexibleAdapter");
				monthAdapter.Y = endlessPageSize;
				monthAdapter.Z(new RefreshListener(fragment), new ProgressAdapter());
				fragment.monthAdapter = monthAdapter;
				// The initial state below comes from items.size(): zero gives EMPTY, anything else
				// gives SUCCESS.
				monthAdapter.e0 = new HomeCountListener(fragment);

				((ScreenBinding) fragment.viewModel).stateView.setState(items.size() > 0 ? StateView.State.SUCCESS : StateView.State.EMPTY);
				// Reads back the field set above, so the same instance is attached to the
				// RecyclerView.
				c_2 diaryAdapter = fragment.monthAdapter;
				diaryAdapter.o();
				diaryAdapter.p();
				((ScreenBinding) fragment.viewModel).recyclerView.setAdapter(fragment.monthAdapter);
				break;
			default:
				AdsHelper.showInterstitial(target.requireActivity(), true, null);
				break;
		}
	}
}
