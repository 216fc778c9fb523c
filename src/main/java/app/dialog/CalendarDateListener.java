/*
 * Passes day taps from the RobotoCalendarView to a PickSingleDateDialog by copying the tapped day
 * into its selectedDate; the other calendar callbacks do nothing.
 */
package app.dialog;

import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Date;

public final class CalendarDateListener implements RobotoCalendarView.RobotoCalendarListener {

  public final PickSingleDateDialog dialog;

  public CalendarDateListener(final PickSingleDateDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void d() {
    // Ignored
  }

  @Override
  public final void onLeftButtonClick() {
    // Ignored
  }

  @Override
  public final void onDayClick(final Date date) {
    // This changes the dialog's Calendar in place, so whoever supplied that Calendar object sees
    // the new day.
    dialog.selectedDate.setTime(date);
  }

  @Override
  public final void onRightButtonClick() {
    // Ignored
  }
}
