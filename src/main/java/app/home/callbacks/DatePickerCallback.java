/*
 * Forwards date-picker dialog events to the home fragment. Selecting or clicking a date asks the
 * view model to load that date's month, while a calendar change opens the writer for a new entry
 * on the chosen day.
 */
package app.home.callbacks;

import android.os.Bundle;
import android.util.Pair;

import app.dialog.PickDateRangeDialog;
import app.diary.write.WriteMode;
import bundle.BundleHelper;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerCallback implements PickDateRangeDialog.DateSelectionListener {

	public final HomeFragment fragment;

	public DatePickerCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDateSelected(Date date) {
		fragment.viewModel.loadMonth(date);
	}

	@Override
	public final void onCalendarChanged(Calendar calendar) {
		// The date is passed as epoch milliseconds under extrasDate, together with WriteMode.NEW
		// under extrasScreenFrom.
		Bundle args = BundleHelper.create(Pair.create("extrasScreenFrom", WriteMode.NEW)
				, Pair.create("extrasDate", calendar.getTime().getTime()));
		fragment.navigateWithBundle(args);
	}

	@Override
	public final void onDateClicked(Date date) {
		fragment.viewModel.loadMonth(date);
	}
}
