/*
 * Robolectric tests that drive the diary's writing screen through its real views. They open a new
 * entry from the home add button or an existing one from the home list, then edit text, mood and
 * date, save, delete, page between entries and leave. Each helper clicks a view, then idles the
 * main looper or polls with waitUntil until the asynchronous loading it started has finished, so
 * it returns only once the screen it names is ready. insert writes entries straight into the
 * repository's database before startMain, so the home list and the pager load them. players
 * collects every media player made during a test.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.diary.dao.DiaryDao;
import app.diary.write2.WriteDiaryFragment2;
import app.dialog.ConfirmDialog;
import app.dialog.PickDateRangeDialog;
import app.dialog.PickSingleDateDialog;

import com.marcohc.robotocalendar.RobotoCalendarView;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import model.DiaryEntry;
import model.FileAttribute;
import model.Mood;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class WriteTest extends AppTest {

    /**
     * Every ShadowMediaPlayer made during the test, in creation order. The create listener in
     * playableSounds fills it, so a test can clear it before an action and read index 0 as the
     * player that action made.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The page-flip sound can play here: every media source reads as a short clip. */
    @Before
    public void playableSounds() {
        // ShadowMediaPlayer rejects a data source it has no media info for, so the sound could
        // never start. One provider that answers for every source saves registering each sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The listener captures this test instance's list, and JUnit makes a new instance for each
        // test, so players starts empty in every test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Lays a list out on a phone-sized area so its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        // Under Robolectric the list is not laid out on its own, so no rows are bound. An exact
        // width of 540 px and a height of at most 4000 px bind every row that fits in that height;
        // rows past it still have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 540, list.getMeasuredHeight());
        return list;
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a
        // position past the rows that fit throws here. The idle then runs whatever the click
        // posted.
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From home: the add button, then Save in the date dialog (today). */
    static WriteDiaryFragment openNew(MainActivity main) {
        // flatView is the home add button. The date dialog it opens is a child of the home
        // fragment, tagged with its simple class name.
        main.findViewById(R.id.flatView).performClick();
        ShadowLooper.idleMainLooper();
        PickDateRangeDialog dialog = (PickDateRangeDialog) currentFragment(main).getChildFragmentManager()
                .findFragmentByTag(PickDateRangeDialog.class.getSimpleName());
        // Saves the preset date, today, which opens the writing screen; the idle lets it become
        // the current fragment.
        dialog.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        return (WriteDiaryFragment) currentFragment(main);
    }

    /** From home: a tap on the list row at position. */
    static WriteDiaryFragment openRow(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // The list fills asynchronously, so the count must exceed position before that row can be
        // laid out. Row 0 is not an entry: these tests open pager page n from row n + 1, for
        // example row 2 for page 1.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        clickRow(list, position);
        return (WriteDiaryFragment) currentFragment(main);
    }

    /** The pager's page at position, once its entry is shown. */
    static WriteDiaryFragment2 page(WriteDiaryFragment write, int position) {
        waitUntil(() -> {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which equals the position while the adapter keeps the default ids.
            Fragment f = write.getChildFragmentManager().findFragmentByTag("f" + position);
            // A page counts as ready only with a view and a loaded entry, because the entry
            // arrives through diaryLiveData after the fragment exists.
            return f instanceof WriteDiaryFragment2 && f.getView() != null
                    && ((WriteDiaryFragment2) f).itemViewModel.diaryLiveData.getValue() != null;
        });
        return (WriteDiaryFragment2) write.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** After Save: the pager is built again, showing the saved entry at position for reading. */
    static WriteDiaryFragment2 reloaded(WriteDiaryFragment write, WriteDiaryFragment2 before, int position) {
        // Save rebuilds the pager, so a different fragment under the tag shows that the rebuild
        // happened. The Edit item shows that the screen is back in reading mode. page then waits
        // for the new fragment's entry.
        waitUntil(() -> write.getChildFragmentManager().findFragmentByTag("f" + position) != before
                && write.binding.toolbar.getMenu().findItem(R.id.menuEdit) != null);
        return page(write, position);
    }

    static void menu(WriteDiaryFragment write, int id) {
        // performIdentifierAction gives false when the menu has no item with that id, when the
        // item is disabled, or when nothing handles it, so such an action fails the test here.
        assertTrue(write.binding.toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The content of the mood picker shown over the page. */
    static View moodPopup() {
        // The picker is the last PopupWindow the application shadow recorded; isShowing tells it
        // apart from one already dismissed.
        PopupWindow popup = shadowOf(App.instance).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The toolbar's arrow. */
    static void back(WriteDiaryFragment write) {
        // Toolbar offers no getter for its navigation button view, so every ImageButton child is
        // clicked, and the arrow is one of them.
        for (int i = 0; i < write.binding.toolbar.getChildCount(); i++) {
            if (write.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                write.binding.toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static ConfirmDialog confirmDialog(Fragment host) {
        // Idling first lets a dialog shown by posted work be added before the search. Gives null
        // when the host has no ConfirmDialog, which makes confirm throw.
        ShadowLooper.idleMainLooper();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                return (ConfirmDialog) f;
            }
        }
        return null;
    }

    static void confirm(Fragment host) {
        confirmDialog(host).binding.buttonConfirm.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void insert(int day, String text) {
        // Writes to the database with no UI, before startMain, so the home list loads the entry.
        // Every entry is in March at 10 with NORMAL mood, so day alone orders them: day 6 comes
        // before day 5 in the list and in the pager.
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.MARCH, day, 10, text, Mood.NORMAL));
    }

    @Test
    public void newEntryWithTextAndMoodIsSavedAndListedAtHome() {
        MainActivity main = startMain();
        WriteDiaryFragment write = openNew(main);
        WriteDiaryFragment2 page = page(write, 0);
        // A new entry opens for editing, with the mood picker shown.
        assertTrue(page.binding.editContent.isEnabled());
        // Save shows only once there is text.
        assertFalse(write.binding.toolbar.getMenu().findItem(R.id.menuSave).isVisible());
        // While a new entry is being edited the pager takes no swipes; after the save it takes
        // them again.
        assertFalse(write.binding.viewPager.isUserInputEnabled());
        RecyclerView moods = moodPopup().findViewById(R.id.recyclerView);
        // Picks SAD by its ordinal, which relies on the picker's rows following the declaration
        // order of Mood.
        clickRow(moods, Mood.SAD.ordinal());
        page.binding.editContent.setText("a rainy day");
        assertTrue(write.binding.toolbar.getMenu().findItem(R.id.menuSave).isVisible());
        menu(write, R.id.menuSave);

        // The pager shows the saved entry, now for reading.
        assertFalse(reloaded(write, page, 0).binding.editContent.isEnabled());
        // This is the only entry in the database, so offset 0 is it.
        DiaryEntry saved = repository().database.diaryDao().getByOffset(0);
        assertEquals("a rainy day", saved.getContent().getText());
        assertEquals(Mood.SAD, saved.getMood());
        assertTrue(write.binding.viewPager.isUserInputEnabled());

        back(write);
        waitUntil(() -> currentFragment(main) instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // Two rows: row 0, which is not an entry, and the saved entry at row 1.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(HomeTest.rows(list).get(1).endsWith("a rainy day"));
    }

    @Test
    public void editedTextIsSavedAndShownAtItsPage() {
        insert(5, "first draft");
        insert(6, "newer");
        MainActivity main = startMain();
        // Rows are 0 (not an entry), 1 "newer" (day 6) and 2 "first draft" (day 5), so row 2 opens
        // page 1.
        WriteDiaryFragment write = openRow(main, 2);
        WriteDiaryFragment2 page = page(write, 1);
        assertEquals(1, write.binding.viewPager.getCurrentItem());
        assertFalse(page.binding.editContent.isEnabled());
        menu(write, R.id.menuEdit);
        assertTrue(page.binding.editContent.isEnabled());
        // A change of letter case alone is a change that can be saved.
        page.binding.editContent.setText("First draft");
        assertTrue(write.binding.toolbar.getMenu().findItem(R.id.menuSave).isVisible());
        page.binding.editContent.setText("second draft");
        menu(write, R.id.menuSave);

        assertEquals("second draft", reloaded(write, page, 1).binding.editContent.getText().toString());
        // The rebuilt pager stays on page 1, and the count stays 2: the edit replaced the entry
        // instead of adding one.
        assertEquals(1, write.binding.viewPager.getCurrentItem());
        DiaryDao dao = repository().database.diaryDao();
        assertEquals("second draft", dao.getByOffset(1).getContent().getText());
        assertEquals(2, dao.count());
    }

    @Test
    public void deleteRemovesTheEntryAndLeavesWhenNoneIsLeft() throws IOException {
        insert(5, "older");
        // Makes a real file under the app's files/images folder. The entry points to it through a
        // FileAttribute, so the test can check that deleting the entry also deletes its picture.
        File picture = ImagesTest.image(new File(App.instance.getFilesDir(), "images"), "newer.png");
        DiaryEntry newer = HomeTest.entry(Calendar.MARCH, 6, 10, "newer", Mood.NORMAL);
        newer.getAttrs().add(new FileAttribute(picture.getPath(), 4, 4));
        repository().database.diaryDao().insert(newer);
        MainActivity main = startMain();
        // Row 1 is the newest entry, so page 0 shows "newer".
        WriteDiaryFragment write = openRow(main, 1);
        assertEquals("newer", page(write, 0).binding.editContent.getText().toString());
        menu(write, R.id.menuDelete);
        confirm(write);

        DiaryDao dao = repository().database.diaryDao();
        // The database and the pager adapter must both drop to one before the remaining page is
        // read.
        waitUntil(() -> dao.count() == 1 && write.binding.viewPager.getAdapter().getItemCount() == 1);
        assertEquals("older", dao.getByOffset(0).getContent().getText());
        assertEquals("older", page(write, 0).binding.editContent.getText().toString());
        assertFalse(picture.exists());

        // Deleting the last entry leaves nothing to page through, so the screen returns home.
        menu(write, R.id.menuDelete);
        confirm(write);
        waitUntil(() -> currentFragment(main) instanceof HomeFragment);
        assertEquals(0, dao.count());
    }

    @Test
    public void previousAndNextButtonsMoveBetweenEntries() {
        insert(5, "older");
        insert(6, "newer");
        MainActivity main = startMain();
        WriteDiaryFragment write = openRow(main, 1);
        WriteDiaryFragment2 first = page(write, 0);
        // Page 0 is the newest entry and previous leads to newer ones, so there is none and a
        // toast says so.
        first.binding.buttonPrevious.performClick();
        assertEquals(main.getString(R.string.prev_no_available), ShadowToast.getTextOfLatestToast());

        // Cleared so that index 0 is the player the next click creates for the page-flip sound.
        players.clear();
        first.binding.buttonNext.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, write.binding.viewPager.getCurrentItem());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The player is released once the sound has played.
        ShadowLooper.idleMainLooper(players.get(0).getMediaInfo().duration, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        WriteDiaryFragment2 second = page(write, 1);
        assertEquals("older", second.binding.editContent.getText().toString());
        // Page 1 holds the oldest entry, so next has nowhere to go.
        second.binding.buttonNext.performClick();
        assertEquals(main.getString(R.string.next_no_available), ShadowToast.getTextOfLatestToast());

        second.binding.buttonPrevious.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, write.binding.viewPager.getCurrentItem());

        // A swipe to the older entry, then Edit, edits that entry.
        ViewPager2 pager = write.binding.viewPager;
        pager.beginFakeDrag();
        // Dragging the content left by 80% of the width heads for page 1; the wait covers the
        // settle after the drag ends.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitUntil(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && pager.getCurrentItem() == 1);
        menu(write, R.id.menuEdit);
        // Edit acts on the page now in view, page 1, and leaves page 0 read-only.
        assertTrue(second.binding.editContent.isEnabled());
        assertFalse(first.binding.editContent.isEnabled());
    }

    @Test
    public void anObserverRemovedFromAnEventGetsNoMoreOfIt() {
        WriteDiaryFragment write = openNew(startMain());
        WriteDiaryViewModel model = write.viewModel;
        List<Integer> got = new ArrayList<>();
        Observer<Integer> observer = got::add;
        model.scrollEvent.observe(write.getViewLifecycleOwner(), observer);
        model.scrollEvent.setValue(1);
        model.scrollEvent.removeObserver(observer);
        model.scrollEvent.setValue(2);
        assertEquals(List.of(1), got);
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        MainActivity main = startMain();
        WriteDiaryFragment write = openNew(main);
        WriteDiaryFragment2 page = page(write, 0);
        page.binding.editContent.setText("not saved yet");
        back(write);
        // The dialog is a child of the page, not of the writing screen, so it is looked up on
        // page.
        ConfirmDialog dialog = confirmDialog(page);
        assertEquals(main.getString(R.string.confirm_exit_exercise), dialog.binding.tvMessage.getText().toString());
        assertTrue(currentFragment(main) instanceof WriteDiaryFragment);

        // Confirming leaves without saving: home is shown and the database stays empty.
        confirm(page);
        assertTrue(currentFragment(main) instanceof HomeFragment);
        assertEquals(0, repository().database.diaryDao().count());

        // Without changes the back key leaves at once.
        page(openNew(main), 0);
        // With nothing typed no ConfirmDialog appears, so one idle after the back press is enough
        // to reach home.
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(currentFragment(main) instanceof HomeFragment);
    }

    @Test
    public void moodPickerMoreOpensTheMoodStyles() {
        MainActivity main = startMain();
        page(openNew(main), 0);
        moodPopup().findViewById(R.id.buttonMore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(currentFragment(main) instanceof ChangeMoodStyleFragment);
    }

    static View day(RobotoCalendarView calendar, Calendar date) {
        // getView finds the day's number text by key and date. Its parent, the day cell, is what
        // gets clicked.
        return (View) calendar.getView("dayOfTheMonthText", date).getParent();
    }

    @Test
    public void aFutureDateIsRefused() {
        MainActivity main = startMain();
        WriteDiaryFragment write = openNew(main);
        WriteDiaryFragment2 page = page(write, 0);
        DiaryEntry entry = page.itemViewModel.diaryLiveData.getValue();
        long today = entry.getDate().getTimeInMillis();
        // Tapping the sub-date opens a PickSingleDateDialog on the page. entry is kept to check
        // its date afterwards.
        page.binding.tvSubDate.performClick();
        PickSingleDateDialog dialog = ImagesTest.dialog(page, PickSingleDateDialog.class);
        // The calendar's first child is its header. The code uses header child 2 as the next-month
        // arrow and child 0 as the previous-month arrow.
        ViewGroup header = (ViewGroup) dialog.binding.calendarView.getChildAt(0);

        header.getChildAt(2).performClick();
        Calendar nextMonth = Calendar.getInstance();
        // Calendar.add clamps the day, so 31 January gives 28 or 29 February: still a day of the
        // next month, and after today.
        nextMonth.add(Calendar.MONTH, 1);
        day(dialog.binding.calendarView, nextMonth).performClick();
        dialog.binding.buttonSave.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog refuses the future day and stays open, and the entry's date is unchanged.
        assertTrue(dialog.isAdded());
        assertEquals(today, entry.getDate().getTimeInMillis());

        // Back from the next month to the one before today's: its 15th is past on any day.
        header.getChildAt(0).performClick();
        header.getChildAt(0).performClick();
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MONTH, -1);
        // add clamps first (31 March becomes 28 or 29 February) and then day 15 is set, so the
        // date never spills into the current month.
        picked.set(Calendar.DAY_OF_MONTH, 15);
        day(dialog.binding.calendarView, picked).performClick();
        dialog.binding.buttonSave.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // tvDate shows only the day of the month.
        assertEquals("15", page.binding.tvDate.getText().toString());
        menu(write, R.id.menuSave);
        reloaded(write, page, 0);
        Calendar saved = repository().database.diaryDao().getByOffset(0).getDate();
        // Only year, month and day are compared, the parts the pick sets.
        assertEquals(picked.get(Calendar.YEAR), saved.get(Calendar.YEAR));
        assertEquals(picked.get(Calendar.MONTH), saved.get(Calendar.MONTH));
        assertEquals(15, saved.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aQuoteShowsOnThePage() throws Exception {
        MainActivity main = startMain();
        WriteDiaryFragment2 page = page(openNew(main), 0);
        // The quote appears after the page is shown, so the test waits for the view to turn
        // visible.
        waitUntil(() -> page.binding.tvQuote.getVisibility() == View.VISIBLE);
        String shown = page.binding.tvQuote.getText().toString();
        // quotes.json holds an object whose "quotes" array lists objects with "quote" and
        // "author". The shown texts are matched with contains, so text around the quote or the
        // author does not matter.
        JSONArray quotes = new JSONObject(new String(App.instance.getAssets().open("json/quotes.json").readAllBytes(),
                StandardCharsets.UTF_8)).getJSONArray("quotes");
        for (int i = 0; i < quotes.length(); i++) {
            if (shown.contains(quotes.getJSONObject(i).getString("quote"))) {
                assertTrue(page.binding.tvAuthor.getText().toString().contains(quotes.getJSONObject(i).getString("author")));
                return;
            }
        }
        fail("no quote of quotes.json in " + shown);
    }

    /** With both switches of the settings off, a new entry opens with no mood picker and no quote. */
    @Test
    public void theSettingsTurnOffTheMoodPickerAndTheQuote() {
        // Set before startMain so the screens read both switches from the start.
        App.instance.preferences.put("prefShowChangeMood", false);
        App.instance.preferences.put("prefShowQuote", false);
        MainActivity main = startMain();
        // The page's background work runs on the main thread here, so its quote, if any, is shown once the page is.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            WriteDiaryFragment2 page = page(openNew(main), 0);
            assertTrue(page.binding.editContent.isEnabled());
            PopupWindow popup = shadowOf(App.instance).getLatestPopupWindow();
            // No popup at all also passes, since without the picker this run may never show one.
            assertTrue(popup == null || !popup.isShowing());
            assertEquals(View.GONE, page.binding.tvQuote.getVisibility());
            assertEquals("", page.binding.tvQuote.getText().toString());
        } finally {
            // RxJavaPlugins is static and outlives the test; null restores the default io
            // scheduler for the tests that follow.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
