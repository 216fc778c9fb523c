/*
 * Stores each new list of diary dates on the fragment and, if a date picker has been created,
 * copies the list into that dialog. The dates are marked at once only when the dialog's calendar
 * view exists; otherwise only selectedDates is updated.
 */
package app.home.callbacks;

import app.dialog.PickDateRangeDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.List;

public final class ResultListObserver implements androidx.lifecycle.Observer {
	public final HomeFragment fragment;

	public ResultListObserver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		List dates = (List) value;
		fragment.diaryItems = dates;
		PickDateRangeDialog dialogFragment = fragment.pickDateDialog;
		if (dialogFragment != null) {
			dialogFragment.selectedDates = dates;
			if (dialogFragment.calendarView != null) {
				dialogFragment.markDates();
			}
		}

	}
}
