// Stand-in for RobotoCalendarView (com.marcohc:robotocalendar, not served): a month calendar view
// under the names the app calls. Its left/right buttons run the app's merged click listeners
// (PasscodeClickListener / GalleryCalendarClickListener default branches), which move the month
// and report to the listener.
package com.marcohc.robotocalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.GalleryCalendarClickListener;
import app.dialog.PasscodeClickListener;

/**
 * A month grid (6 weeks of 7 days) under a title row with previous/next buttons. Each day cell holds
 * a mark image (tag "dayOfTheMonthCircleImage1", hidden until the app marks the day) and the day
 * number (tag "dayOfTheMonthText"). A tap on a day selects it and reports it with onDayClick(date).
 */
public class RobotoCalendarView extends LinearLayout {

    /**
     * Listener: told after moving to the previous or the next month, and of a tapped day; d() is
     * never called.
     */
    public interface RobotoCalendarListener {
        void onLeftButtonClick();

        void onRightButtonClick();

        void onDayClick(Date date);

        void d();
    }

    private static final String MARK_TAG = "dayOfTheMonthCircleImage1";
    private static final String TEXT_TAG = "dayOfTheMonthText";

    /** The listener; the month buttons refuse to work without one. */
    public RobotoCalendarListener robotoCalendarListener;
    /** The month shown (its time of day is kept for the days picked in it). */
    public Calendar currentCalendar = Calendar.getInstance();
    /** The selected day, or null when none is selected in the shown month. */
    public Calendar selectedDay;

    private final TextView title;
    private final FrameLayout[] cells = new FrameLayout[42];
    /** Stands for the days of other months: marks put on it show nowhere. */
    private final FrameLayout otherMonthCell;

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView left = headerButton(context, "\u2039");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        TextView right = headerButton(context, "\u203A");
        header.addView(left, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(right, new LayoutParams(dp(48), dp(48)));
        left.setOnClickListener(new PasscodeClickListener(this, 3));
        right.setOnClickListener(new GalleryCalendarClickListener(this, 2));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int col = 0; col < 7; col++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(names[(currentCalendar.getFirstDayOfWeek() - 1 + col) % 7 + 1]);
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                FrameLayout cell = newCell(context);
                cells[row * 7 + col] = cell;
                week.addView(cell, new LayoutParams(0, dp(40), 1f));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        otherMonthCell = newCell(context);
        updateView();
    }

    private FrameLayout newCell(Context context) {
        FrameLayout cell = new FrameLayout(context);
        ImageView mark = new ImageView(context);
        mark.setTag(MARK_TAG);
        mark.setVisibility(GONE);
        cell.addView(mark, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.CENTER));
        TextView day = new TextView(context);
        day.setTag(TEXT_TAG);
        day.setGravity(Gravity.CENTER);
        cell.addView(day, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER));
        return cell;
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.robotoCalendarListener = listener;
    }

    /** The shown month (at the time of day it was set with). */
    public Date getDate() {
        return currentCalendar.getTime();
    }

    /** Shows the month of date with date selected. */
    public void setDate(Date date) {
        currentCalendar.setTime(date);
        selectedDay = (Calendar) currentCalendar.clone();
        updateView();
    }

    /** The view tagged name in the cell of day; a day of another month gets a cell that is not shown. */
    public View getView(String name, Calendar day) {
        boolean shown = day.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && day.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH);
        FrameLayout cell = shown ? cells[firstCell() + day.get(Calendar.DAY_OF_MONTH) - 1] : otherMonthCell;
        return cell.findViewWithTag(name);
    }

    /** Redraws the shown month: day numbers, no marks, the selection. */
    public void updateView() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentCalendar.getTime()));
        int first = firstCell();
        int days = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int index = 0; index < cells.length; index++) {
            FrameLayout cell = cells[index];
            ImageView mark = cell.findViewWithTag(MARK_TAG);
            mark.setImageDrawable(null);
            mark.setVisibility(GONE);
            TextView text = cell.findViewWithTag(TEXT_TAG);
            int dayOfMonth = index - first + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= days) {
                text.setText(String.valueOf(dayOfMonth));
                cell.setOnClickListener(view -> onDayClick(dayOfMonth));
            } else {
                text.setText("");
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
        showSelection();
    }

    private void onDayClick(int dayOfMonth) {
        selectedDay = (Calendar) currentCalendar.clone();
        selectedDay.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showSelection();
        if (robotoCalendarListener != null) {
            robotoCalendarListener.onDayClick(selectedDay.getTime());
        }
    }

    private void showSelection() {
        int selected = -1;
        if (selectedDay != null && selectedDay.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && selectedDay.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)) {
            selected = firstCell() + selectedDay.get(Calendar.DAY_OF_MONTH) - 1;
        }
        for (int index = 0; index < cells.length; index++) {
            TextView text = cells[index].findViewWithTag(TEXT_TAG);
            if (index == selected) {
                GradientDrawable ring = new GradientDrawable();
                ring.setShape(GradientDrawable.OVAL);
                ring.setStroke(dp(2), Color.GRAY);
                text.setBackground(ring);
                text.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                text.setBackground(null);
                text.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /** Cell index of the 1st of the shown month. */
    private int firstCell() {
        Calendar first = (Calendar) currentCalendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return (first.get(Calendar.DAY_OF_WEEK) - currentCalendar.getFirstDayOfWeek() + 7) % 7;
    }

    private TextView headerButton(Context context, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
