/*
 * Applies a LiveData value in one of two ways chosen by the constructor's type. Type 0 treats it
 * as a StateView.State and shows it on the home screen's state view. Any other type treats it as
 * the writer screen's save result: true shows a success toast and may leave the screen, and false
 * shows an error toast.
 */
package app.home.callbacks;

import android.widget.Toast;

import app.ui.BaseFragment;
import databinding.HomeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

public final class StateObserver implements androidx.lifecycle.Observer {

	public final int type;
	public final BaseFragment target;

	public StateObserver(BaseFragment target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		switch (type) {
			case 0:
				HomeFragment fragment = (HomeFragment) target;
				StateView.State state = (StateView.State) value;
				((HomeBinding) fragment.binding).stateView.setState(state);
				break;
			default:
				WriteDiaryFragment writeDiaryFragment = (WriteDiaryFragment) target;
				Boolean saved = (Boolean) value;
				// The value is unboxed here, so the LiveData must not emit null.
				if (saved) {
					Toast.makeText(writeDiaryFragment.requireContext(), writeDiaryFragment.getString(R.string.success),
							Toast.LENGTH_SHORT).show();
					// After a successful save, navigates back only when pageCount is 0.
					// Otherwise it stays on this screen.
					if (writeDiaryFragment.viewModel.pageCount.getValue() == 0) {
						writeDiaryFragment.navigateUp();
					}
				} else {
					Toast.makeText(writeDiaryFragment.requireContext(),
							writeDiaryFragment.getString(R.string.unknow_error), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
