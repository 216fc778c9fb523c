/*
 * Keeps the home state view in step with the adapter's row count: any positive count shows
 * SUCCESS, and zero or a negative value shows EMPTY.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import databinding.HomeBinding;
import u5.RowCountListener;

public final class HomeCountListener implements RowCountListener {

	public final HomeFragment fragment;

	public HomeCountListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRowCountChanged(int count) {
		((HomeBinding) fragment.binding).stateView.setState(count > 0 ? StateView.State.SUCCESS : StateView.State.EMPTY);
	}
}
