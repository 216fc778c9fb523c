/*
 * Relays calendar events to a PickDateRangeDialog: the left and right buttons pass the view's date
 * to two different listener methods, and a day click only moves the dialog's calendar.
 */
package app.dialog;

import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Date;

public final class CalendarListener implements RobotoCalendarView.RobotoCalendarListener {

    public final PickDateRangeDialog host;

    public CalendarListener(PickDateRangeDialog host) {
        this.host = host;
    }

    @Override
    public void onLeftButtonClick() {
        host.listener.onDateSelected(host.calendarView.getDate());
    }

    @Override
    public void onRightButtonClick() {
        host.listener.onDateClicked(host.calendarView.getDate());
    }

    @Override
    public void onDayClick(Date date) {
        // Nothing is reported here; OptionClickListener case 0 reads this calendar later.
        host.calendar.setTime(date);
    }

    @Override
    public void d() {}
}
