/*
 * Opens the date picker when the home screen's button is clicked. Each click builds a fresh
 * PickDateRangeDialog, stores it on the fragment so ResultListObserver can update it later, wires
 * DatePickerCallback as its listener and passes the known diary dates.
 */
package app.home.callbacks;

import android.view.View;

import app.dialog.PickDateRangeDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import databinding.HomeBinding;

public final class NewEntryClickListener implements View.OnClickListener {

	public final HomeFragment fragment;

	public NewEntryClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		PickDateRangeDialog dialogFragment = new PickDateRangeDialog();
		fragment.pickDateDialog = dialogFragment;
		dialogFragment.listener = new DatePickerCallback(fragment);
		dialogFragment.originView = ((HomeBinding) fragment.binding).flatButton;
		dialogFragment.selectedDates = fragment.diaryItems;
		// The calendar view may not exist yet before the dialog is shown, so dates are marked now
		// only if it does.
		if (dialogFragment.calendarView != null) {
			dialogFragment.markDates();
		}

		fragment.pickDateDialog.show(fragment.getChildFragmentManager(), PickDateRangeDialog.class.getSimpleName());
	}
}
