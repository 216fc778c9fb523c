/*
 * Calendar dialog that marks the day of each DiaryEntry in selectedDates. setupDialog inflates the
 * layout, wires the calendar and both buttons, and opens the calendar on the month held in
 * calendar. It then draws the marks and passes the prepared views to FabulousDialog. Entries must
 * be in selectedDates before setupDialog runs for their days to be marked. DateSelectionListener
 * is the callback type that PickSingleDateDialog also uses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous.FabulousDialog;
import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.DiaryEntry;

public class PickDateRangeDialog extends FabulousDialog {

  public DateSelectionListener listener;

  public RobotoCalendarView calendarView;
  public View saveButton;
  public View cancelButton;

  public List<DiaryEntry> selectedDates = new ArrayList<>();

  /**
   * Captured when the object is built, so the calendar opens on the month that was current at
   * construction.
   */
  public final Calendar calendar = Calendar.getInstance();

  // Highlights the day of every selected entry in the calendar.
  public final void markDates() {
    for (final DiaryEntry selectedDate : selectedDates) {
      final Date date = selectedDate.getDate().getTime();
      // A new Calendar is built from each entry's time and used as the lookup key for that day's
      // circle view.
      final Calendar day = Calendar.getInstance();
      day.setTime(date);
      // The result is cast to ImageView, so whatever calendarView.getView returns for this key must be
      // one. An empty selectedDates marks nothing.
      final ImageView circle = (ImageView) calendarView.getView("dayOfTheMonthCircleImage1", day);
      circle.setVisibility(View.VISIBLE);
      circle.setImageResource(R.drawable.today_bg);
    }
  }

  @Override
  public final void setupDialog(final Dialog dialog, final int style) {
    // Buttons and calendar are found by id, and none is checked for null: a missing one fails with
    // a NullPointerException when its listener is set.
    final View contentView = View.inflate(getContext(), R.layout.dialog_pick_single_date, null);
    final RelativeLayout contentLayout = contentView.findViewById(R.id.rl_content);
    saveButton = contentView.findViewById(R.id.buttonSave);
    cancelButton = contentView.findViewById(R.id.buttonCancel);
    calendarView = contentView.findViewById(R.id.calendarView);
    calendarView.setRobotoCalendarListener(new CalendarListener(this));
    saveButton.setOnClickListener(new OptionClickListener(this, 0));
    cancelButton.setOnClickListener(new CancelClickListener(this, 0));
    // The month is set before markDates, so the marks are drawn against the month on screen.
    calendarView.setDate(calendar.getTime());
    markDates();
    // Animation, peek height and content fields are assigned before super.setupDialog so the base
    // class sees them when it runs.
    this.animationDuration = 600;
    this.peekHeight = 400;
    this.contentView = contentView;
    this.contentLayout = contentLayout;
    super.setupDialog(dialog, style);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Base for listeners that need only onCalendarChanged; the other two callbacks are final no-ops,
   * so a subclass implements just that one.
   */
  public static abstract class NoOpDateListener implements DateSelectionListener {

    @Override
    public final void onDateClicked(final Date date) {
      // Ignored
    }

    @Override
    public final void onDateSelected(final Date date) {
      // Ignored
    }
  }

  public interface DateSelectionListener {
    void onDateSelected(Date date);

    /**
     * Receives the confirmed day; the save button of PickSingleDateDialog passes that dialog's
     * selectedDate here.
     */
    void onCalendarChanged(Calendar pickedDate);

    void onDateClicked(final Date date);
  }
}
