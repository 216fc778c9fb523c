package app.dialog;

import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Date;

public final class CalendarListener implements RobotoCalendarView.c_2 {

    public final PickDateRangeDialog host;

    public CalendarListener(PickDateRangeDialog host) {
        this.host = host;
    }

    @Override
    public void a() {
        // Passes the calendar view's current date to the host's listener.
        host.listener.onDateSelected(host.calendarView.getDate());
    }

    @Override
    public void b() {
        host.listener.onDateClicked(host.calendarView.getDate());
    }

    @Override
    public void c(Date date) {
        // Only records the tapped date; OptionClickListener case 0 confirms it later.
        host.calendar.setTime(date);
    }

    @Override
    public void d() {}
}
