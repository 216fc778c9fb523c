/*
 * Checks the home list. Entries inserted straight through the DAO before MainActivity starts are
 * shown newest first under month headers. The list pages in 100 at a time, and an empty database
 * gives the empty state. rows() renders the laid-out list as strings, and entry() builds fixtures
 * that other test classes reuse.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.dao.DiaryDao;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.DiaryEntry;
import model.Mood;
import model.OtherAttribute;

import org.junit.Test;

import recycler.ImageModel;

import ui.adapter.DiaryAdapter;
import ui.adapter.MonthAdapter;

public class HomeTest extends AppTest {

    static DiaryEntry entry(int month, int day, int hour, String text, Mood mood) {
        // Minutes and seconds are set to zero, but the milliseconds keep their value from
        // getInstance(), so two calls can differ below one second.
        Calendar date = Calendar.getInstance();
        date.set(2026, month, day, hour, 0, 0);
        // App.instance must already exist, so this runs inside a test, after Robolectric has
        // created the app.
        DiaryEntry entry = DiaryEntry.createDefault(App.instance, date.getTimeInMillis());
        entry.setContent(new OtherAttribute(text));
        entry.setMood(mood);
        return entry;
    }

    /** The rows on screen: "month MM/yyyy" for a header, else "dd text" with dd empty after the first entry of a day. */
    static List<String> rows(RecyclerView list) {
        // A tall exact layout makes every row a laid-out child, so findViewByPosition returns a
        // view for each adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 4000);
        ImageModel<?> adapter = (ImageModel<?>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (adapter.getItem(i) instanceof MonthAdapter) {
                rows.add("month " + text(row, R.id.tvMonth) + "/" + text(row, R.id.tvYear));
            } else if (adapter.getItem(i) instanceof DiaryAdapter) {
                // trim() drops the leading space when tvDay is empty, so a later entry of the same
                // day reads as its text alone.
                rows.add((text(row, R.id.tvDay) + " " + text(row, R.id.tvContent)).trim());
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedEntriesShowNewestFirstUnderMonthHeaders() {
        DiaryDao dao = repository().database.diaryDao();
        dao.insert(entry(Calendar.NOVEMBER, 20, 9, "autumn walk", Mood.HAPPY));
        dao.insert(entry(Calendar.DECEMBER, 3, 8, "morning tea", Mood.NORMAL));
        dao.insert(entry(Calendar.DECEMBER, 3, 21, "evening rain", Mood.SAD));

        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // Two month headers plus three entries make five rows; waiting for at least five means the
        // list has been filled.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);

        // Both December entries fall on the 3rd, so the day label appears once, on the later
        // evening entry.
        assertEquals(List.of("month 12/2026", "03 evening rain", "morning tea", "month 11/2026", "20 autumn walk"),
                rows(list));
        assertEquals(StateView.State.SUCCESS, ((StateView) main.findViewById(R.id.stateView)).getCurrentState());
    }

    /** The home list holds 100 entries and loads the next ones when scrolled to its end. */
    @Test
    public void theNextPageLoadsAtTheEndOfTheList() {
        DiaryDao dao = repository().database.diaryDao();
        for (int i = 0; i < 101; i++) {
            // day = 1 + i % 28 and hour = i / 28 give each i its own time. i = 0 is day 1 at hour
            // 0, the oldest, and i = 100 is day 17 at hour 3.
            dao.insert(entry(Calendar.MARCH, 1 + i % 28, i / 28, "walk " + i, Mood.HAPPY));
        }
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        // The first page stops at 100 of the 101 entries.
        assertEquals(100, SearchCalendarTest.entriesAfterScrollingToTheEnd(list));
        waitUntil(() -> SearchCalendarTest.entriesAfterScrollingToTheEnd(list) == 101);
        // The next page is added to the same adapter, not to a new one.
        assertSame(firstPage, list.getAdapter());
        View last = list.getLayoutManager().findViewByPosition(firstPage.getItemCount() - 1);
        // Newest first, the oldest entry, walk 0, ends up in the last row once page two is in.
        assertEquals("walk 0", text(last, R.id.tvContent));
    }

    @Test
    public void emptyDatabaseShowsTheEmptyState() {
        MainActivity main = startMain();
        StateView state = main.findViewById(R.id.stateView);
        // Waits because the query runs in the background; the empty state comes after it returns
        // no rows.
        waitUntil(() -> state.getCurrentState() == StateView.State.EMPTY);
        assertTrue(state.findViewById(R.id.tvEmpty).isShown());
    }
}
