/*
 * Thin date helpers: format renders a Calendar with a pattern in the default locale, and the other
 * methods are aliases that each return a new Calendar for the current moment.
 */
package app.ads;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text in a SimpleDateFormat pattern, and the current time as a Calendar.
 */
public final class DateFormatter {

    public static String format(Calendar calendar, String pattern) {
        // A new SimpleDateFormat per call, since instances are not meant to be shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getFormattedDate(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static Calendar today() {
        return now();
    }

    public static Calendar getCalendar() {
        return now();
    }
}
