package app.dialog;

import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Date;

public final class CalendarDateListener implements RobotoCalendarView.c_2 {

  public final PickSingleDateDialog dialog;

  public CalendarDateListener(final PickSingleDateDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void d() {
    // Ignored
  }

  @Override
  public final void a() {
    // Ignored
  }

  @Override
  public final void c(final Date date) {
    // Changes the dialog's Calendar in place rather than replacing it, so selectedDate must
    // already be non-null.
    dialog.selectedDate.setTime(date);
  }

  @Override
  public final void b() {
    // Ignored
  }
}
