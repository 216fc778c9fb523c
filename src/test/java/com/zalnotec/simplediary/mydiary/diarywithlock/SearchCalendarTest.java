/*
 * Covers home search, the new-entry calendar sheet, the toolbar, and the prompts shown when back
 * is pressed on home. Entries go straight into the diary DAO through repository() before
 * startMain. Loading is asynchronous, so list contents are awaited with waitUntil rather than
 * asserted at once. Navigation is checked through the current fragment's NavController and the
 * arguments on its back-stack entry. The exit promotion is configured by writing an "app39" node
 * to the Firebase database before home starts, and that node is cleared after every test.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PickDateRangeDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.DiaryEntry;
import model.Mood;
import model.OtherAttribute;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import purchase.ProductIds;

import recycler.ImageModel;

import ui.adapter.DiaryAdapter;

/** Home search, the new-entry calendar, the exit prompt and the toolbar. */
public class SearchCalendarTest extends AppTest {

    @After
    public void clearRemoteConfig() {
        // Clearing the node after each test keeps a promotion written by mainWithPromotion from
        // appearing on a later test's back press.
        FirebaseDatabase.getInstance().getReference().child("app39").setValue(null);
    }

    static MainActivity mainWithTwoEntries() {
        // Both entries fall on the same day, at hours 8 and 21. The list then has one month header
        // and two entry rows.
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.DECEMBER, 3, 8, "morning tea", Mood.NORMAL));
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.DECEMBER, 3, 21, "evening rain", Mood.SAD));
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // Waiting for three items means the header and both entries are bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return main;
    }

    static SearchView search(MainActivity main, String text) {
        SearchView searchView = main.findViewById(R.id.menuSearch);
        // Tapping the search icon expands the SearchView. Setting the query field's text then
        // fires the query listener just as typing would.
        searchView.findViewById(R.id.search_button).performClick();
        ((EditText) searchView.findViewById(R.id.search_src_text)).setText(text);
        return searchView;
    }

    static NavController nav(MainActivity main) {
        // The controller is found from the current fragment, so it is the one hosting home and its
        // destinations.
        return NavHostFragment.findNavController(currentFragment(main));
    }

    static void back(MainActivity main) {
        // Back goes through OnBackPressedDispatcher, so the callbacks registered by fragments and
        // the activity run. The idle then lets any dialog or navigation they post take effect.
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchShowsTheEntriesWithTheWordAndATapOpensOneInViewMode() {
        MainActivity main = mainWithTwoEntries();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        search(main, "tea");
        // Only the tea entry matches, so the list shrinks to its month header plus that one row.
        waitUntil(() -> HomeTest.rows(list).equals(List.of("month 12/2026", "03 morning tea")));
        assertTrue(main.findViewById(R.id.btnBack).isShown());
        assertFalse(main.findViewById(R.id.tvTitle).isShown());

        // Position 1 is the entry row under the month header.
        list.getLayoutManager().findViewByPosition(1).performClick();
        ShadowLooper.idleMainLooper();
        Bundle args = nav(main).getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.writeDiaryFragment, nav(main).getCurrentDestination().getId());
        // Fetches every stored entry and picks index 1. The next assertion confirms that index 1
        // is the tea entry.
        DiaryEntry tea = repository().database.diaryDao().getBetween(0, Long.MAX_VALUE).get(1);
        assertEquals("morning tea", tea.getContent().getText());
        assertEquals((long) tea.getId(), args.getLong("extrasId"));
        // The tapped result opens the write screen with the entry's id and a "VIEW" mode rather
        // than a new entry.
        assertEquals("VIEW", args.getString("extrasScreenFrom"));
    }

    @Test
    public void searchMatchesAnApostropheAsWritten() {
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.DECEMBER, 4, 9, "It's my birthday today", Mood.HAPPY));
        MainActivity main = mainWithTwoEntries();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // The lower-case query "it's" finds "It's", so matching ignores case and keeps the
        // apostrophe as typed.
        search(main, "it's");
        waitUntil(() -> HomeTest.rows(list).equals(List.of("month 12/2026", "04 It's my birthday today")));
    }

    /** Lays the list out scrolled to its last row and counts the entry rows it holds. */
    static int entriesAfterScrollingToTheEnd(RecyclerView list) {
        // scrollToPosition only takes effect at the next layout. The second pass lays out again,
        // which applies the first scroll and binds the last row; its own scroll then aims at the
        // count after any page added meanwhile.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 540, 1000);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        ImageModel<?> adapter = (ImageModel<?>) list.getAdapter();
        int entries = 0;
        // Only items that are DiaryAdapter instances count as entries. Month headers and any other
        // rows are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            entries += adapter.getItem(i) instanceof DiaryAdapter ? 1 : 0;
        }
        return entries;
    }

    @Test
    public void searchResultsLoadTheirNextPageAtTheEnd() {
        for (int i = 0; i < 101; i++) {
            // 101 matching entries are spread over March. The day is 1 + i % 28 and the hour is i
            // / 28; for example i = 29 gives day 2 at hour 1, and i = 100 gives day 17 at hour 3.
            repository().database.diaryDao().insert(HomeTest.entry(Calendar.MARCH, 1 + i % 28, i / 28, "walk " + i, Mood.HAPPY));
        }
        // A non-matching entry, so the search results must differ from the full list.
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.APRIL, 1, 8, "swim", Mood.HAPPY));
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        waitUntil(() -> list.getAdapter() != null);
        search(main, "walk");
        HomeFragment home = (HomeFragment) currentFragment(main);
        // Waits until the list has switched to the search adapter, so the counts below are search
        // results and not the home list.
        waitUntil(() -> list.getAdapter() == home.searchAdapter);
        // The first page of results holds 100 entries.
        assertEquals(100, entriesAfterScrollingToTheEnd(list));
        // Reaching the last row brings the 101st entry as a further page.
        waitUntil(() -> entriesAfterScrollingToTheEnd(list) == 101);
    }

    @Test
    public void closingSearchShowsTheWholeListAgain() {
        MainActivity main = mainWithTwoEntries();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // Rain at hour 21 is listed before tea at hour 8. Only the first row of a day carries the
        // day number.
        List<String> all = List.of("month 12/2026", "03 evening rain", "morning tea");
        SearchView searchView = search(main, "rain");
        // Two rows: the month header and the rain entry.
        waitUntil(() -> HomeTest.rows(list).size() == 2);

        // The close button first empties the field, which lists everything; a second tap leaves search.
        searchView.findViewById(R.id.search_close_btn).performClick();
        waitUntil(() -> HomeTest.rows(list).equals(all));
        searchView.findViewById(R.id.search_close_btn).performClick();
        assertFalse(main.findViewById(R.id.btnBack).isShown());
        assertTrue(main.findViewById(R.id.tvTitle).isShown());
    }

    @Test
    public void theBackButtonAndTheBackPressLeaveSearch() {
        MainActivity main = mainWithTwoEntries();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        List<String> all = List.of("month 12/2026", "03 evening rain", "morning tea");
        SearchView searchView = search(main, "rain");
        waitUntil(() -> HomeTest.rows(list).size() == 2);
        main.findViewById(R.id.btnBack).performClick();
        // The in-screen back button clears the query, collapses the SearchView and restores the
        // title.
        waitUntil(() -> HomeTest.rows(list).equals(all));
        assertTrue(searchView.isIconified());
        assertTrue(main.findViewById(R.id.tvTitle).isShown());

        search(main, "rain");
        waitUntil(() -> HomeTest.rows(list).size() == 2);
        back(main);
        waitUntil(() -> HomeTest.rows(list).equals(all));
        assertTrue(searchView.isIconified());
        assertTrue(main.findViewById(R.id.tvTitle).isShown());
        // The back press is used up by leaving search, so the activity does not finish.
        assertFalse(main.isFinishing());
    }

    static DiaryEntry entryOn(Calendar day) {
        // Builds a default entry at the calendar's time, then sets text and mood.
        DiaryEntry entry = DiaryEntry.createDefault(App.instance, day.getTimeInMillis());
        entry.setContent(new OtherAttribute("a day"));
        entry.setMood(Mood.HAPPY);
        return entry;
    }

    static PickDateRangeDialog openCalendar(MainActivity main) {
        main.findViewById(R.id.flatView).performClick();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) currentFragment(main);
        // The sheet is a child of the home fragment and is found by its class's simple name used
        // as the tag.
        PickDateRangeDialog dialog = (PickDateRangeDialog) home.getChildFragmentManager()
                .findFragmentByTag(PickDateRangeDialog.class.getSimpleName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the sheet grows out of the button
        // Fails at once if the sheet did not open.
        assertTrue(dialog.calendarView.isShown());
        return dialog;
    }

    static boolean marked(PickDateRangeDialog dialog, Calendar day) {
        // A day counts as marked only when its circle image is visible and actually holds a
        // drawable.
        ImageView mark = (ImageView) dialog.calendarView.getView("dayOfTheMonthCircleImage1", day);
        return mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null;
    }

    /** The calendar's header: previous-month button, title, next-month button. */
    static ViewGroup header(PickDateRangeDialog dialog) {
        // The three header children are reached by index: 0 is previous month and 2 is next month.
        return (ViewGroup) dialog.calendarView.getChildAt(0);
    }

    @Test
    public void theCalendarMarksTheDaysWithEntriesMonthByMonth() {
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Pinning last month's entry to the 15th keeps it clear of month-length edge cases.
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        repository().database.diaryDao().insert(entryOn(today));
        repository().database.diaryDao().insert(entryOn(lastMonth));
        // An entry at the very start of last month (midnight, no milliseconds) is in that month.
        Calendar lastMonthStart = (Calendar) lastMonth.clone();
        // Builds midnight on the 1st of last month with milliseconds cleared, the earliest instant
        // that month contains.
        lastMonthStart.set(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1, 0, 0, 0);
        lastMonthStart.set(Calendar.MILLISECOND, 0);
        repository().database.diaryDao().insert(entryOn(lastMonthStart));
        MainActivity main = startMain();

        PickDateRangeDialog dialog = openCalendar(main);
        waitUntil(() -> marked(dialog, today));
        Calendar otherDay = (Calendar) today.clone();
        // Picks a neighbouring day in the current month that has no entry: the 2nd when today is
        // the 1st, otherwise yesterday. For example, the 10th gives the 9th.
        otherDay.add(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        assertFalse(marked(dialog, otherDay));

        // Moving to the previous month must reload the marks for that month.
        header(dialog).getChildAt(0).performClick();
        waitUntil(() -> marked(dialog, lastMonth));
        assertTrue(marked(dialog, lastMonthStart));
        Calendar lastMonthOtherDay = (Calendar) lastMonth.clone();
        // The 16th has no entry, so an unmarked 16th shows that marks are per day and not per
        // month.
        lastMonthOtherDay.set(Calendar.DAY_OF_MONTH, 16);
        assertFalse(marked(dialog, lastMonthOtherDay));

        // Moving forward again restores the current month's marks.
        header(dialog).getChildAt(2).performClick();
        waitUntil(() -> marked(dialog, today));
    }

    @Test
    public void savingADateOpensANewEntryOnItAndTheDayIsMarkedOnReturn() {
        MainActivity main = startMain();
        PickDateRangeDialog dialog = openCalendar(main);
        Calendar today = Calendar.getInstance();
        ((View) dialog.calendarView.getView("dayOfTheMonthText", today).getParent()).performClick();
        dialog.getDialog().findViewById(R.id.buttonSave).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.writeDiaryFragment, nav(main).getCurrentDestination().getId());
        Bundle args = nav(main).getCurrentBackStackEntry().getArguments();
        assertEquals("NEW", args.getString("extrasScreenFrom"));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(args.getLong("extrasDate"));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        // Today's date is chosen, but the handed-on time is not later than now.
        assertTrue(picked.getTimeInMillis() <= System.currentTimeMillis());
        // A null dialog means the sheet was dismissed once the date was saved.
        assertNull(dialog.getDialog());

        // The write screen saves the entry (its own job); back on home the calendar marks its day.
        repository().database.diaryDao().insert(entryOn(picked));
        // Popping back to home then reopening the sheet shows that it reloads marks from the
        // stored entries.
        nav(main).popBackStack();
        ShadowLooper.idleMainLooper();
        PickDateRangeDialog again = openCalendar(main);
        waitUntil(() -> marked(again, picked));
    }

    @Test
    public void aFutureDateIsNotSavedAndCancelClosesTheCalendar() {
        MainActivity main = startMain();
        PickDateRangeDialog dialog = openCalendar(main);
        // Moves the calendar to next month so a future day can be picked.
        header(dialog).getChildAt(2).performClick();
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        ((View) dialog.calendarView.getView("dayOfTheMonthText", nextMonth).getParent()).performClick();
        dialog.getDialog().findViewById(R.id.buttonSave).performClick();
        ShadowLooper.idleMainLooper();
        // Saving a future day keeps the sheet open and leaves navigation on home.
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(R.id.homeFragment, nav(main).getCurrentDestination().getId());

        dialog.getDialog().findViewById(R.id.buttonCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog.getDialog());
        // Cancel dismisses the sheet and leaves the home button that opens it in place.
        assertTrue(main.findViewById(R.id.flatView).isShown());
        assertEquals(R.id.homeFragment, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void toolbarOpensSettingsAndPremium() {
        MainActivity main = startMain();
        // The premium item is clicked here as a view, while elsewhere it runs through the menu
        // action. Either way PremiumActivity is started.
        main.findViewById(R.id.menuPremium).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        // Settings is an in-app destination rather than a new activity.
        assertEquals(R.id.settingFragment, nav(main).getCurrentDestination().getId());
    }

    static String storeUrl(MainActivity main) {
        // Throws if no activity was started.
        return shadowOf(main).getNextStartedActivity().getData().toString();
    }

    @Test
    public void backOnHomeAsksForARatingOnlyUntilTheUserRates() {
        MainActivity main = startMain();
        back(main);
        // The first back press on home shows the rating dialog.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(main.getString(R.string.ad_exit_rate_msg), shadowOf(rate).getMessage().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Rating opens the store details page for this app's own package. The app keeps running.
        assertEquals("market://details?id=" + main.getPackageName(), storeUrl(main));
        assertFalse(main.isFinishing());

        back(main);
        // After the user has rated, back finishes the activity without asking again.
        assertTrue(main.isFinishing());
    }

    static MainActivity mainWithPromotion() {
        Map<String, Object> config = new HashMap<>();
        config.put("content", "com.example.promoted");
        config.put("title", "Promoted app");
        config.put("subtitle", "Try it");
        config.put("position", 39L);
        // The config is written before startMain so home can read it when it starts. content holds
        // the promoted package, and title and subtitle fill the dialog.
        FirebaseDatabase.getInstance().getReference().child("app39").setValue(config);
        return startMain();
    }

    @Test
    public void theRemoteConfigPromotionShowsOnBack() {
        MainActivity main = mainWithPromotion();
        back(main);
        Dialog promo = ShadowDialog.getLatestDialog();
        // With a promotion configured and not installed, back shows the promotion instead of the
        // rating prompt.
        assertTrue(promo.isShowing());
        assertEquals("Promoted app", ((TextView) promo.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Try it", ((TextView) promo.findViewById(R.id.ad_body)).getText().toString());

        promo.findViewById(R.id.btndown).performClick();
        // The download button opens the store page for the promoted package.
        assertEquals("market://details?id=com.example.promoted", storeUrl(main));
        promo.findViewById(R.id.btnexit).performClick();
        assertFalse(promo.isShowing());
        // Exit both dismisses the dialog and finishes home.
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePromotionGivesWayToTheRatingWhenInstalledOrPremium() {
        MainActivity main = mainWithPromotion();
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.example.promoted";
        // Installing the promoted package makes home skip the promotion.
        shadowOf(main.getPackageManager()).installPackage(promoted);
        back(main);
        assertEquals(main.getString(R.string.ad_exit_rate_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        shadowOf(main.getPackageManager()).removePackage("com.example.promoted");
        // After the package is removed, a lifetime purchase still gives the rating prompt and not
        // the promotion.
        m2.d_2.deliverPurchaseForTest(ProductIds.lifetimeSkus.get(0));
        ShadowLooper.idleMainLooper();
        // Reset so the dialog read next is the one this back press shows, not the earlier one.
        ShadowAlertDialog.reset();
        back(main);
        assertEquals(main.getString(R.string.ad_exit_rate_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withoutNetworkBackLeavesAtOnce() {
        MainActivity main = mainWithPromotion();
        // With every network removed, back neither shows the promotion nor asks for a rating. It
        // just finishes.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        back(main);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}
