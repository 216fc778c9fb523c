/*
 * Covers the settings screen and the screens reached from it: preference switches, rows that
 * navigate, intents handed to other apps, language, themes and mood packs. The helpers click
 * inside the current fragment's view and then idle the main looper. Started activities are read
 * from App.instance's shadow, where each nextStarted call takes one intent off the queue. Stored
 * choices are checked in App.instance.preferences by key. A restart is modelled by asserting the
 * splash intent and then calling startMain again.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog.ChangeLanguageDialog;
import app.dialog.ConfirmDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import purchase.ProductIds;

public class SettingsTest extends AppTest {

    /**
     * The value stored under prefMood for the second mood pack in the list, which is locked until
     * purchased.
     */
    static final String CUTE_PACK = "cute";

    /** Opens the settings screen from the home toolbar's menu, as the user does. */
    static MainActivity openSettings(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        // Fails fast if the menu did not land on settings.
        assertTrue(currentFragment(main) instanceof SettingFragment);
        return main;
    }

    static void click(MainActivity main, int id) {
        // Looks the id up in the current fragment's view, so it must belong to that screen.
        currentFragment(main).requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the navigation (back) button of the current screen's toolbar. */
    static void clickUp(MainActivity main) {
        // The toolbar's navigation button has no id to find, so every ImageButton child is
        // clicked. The navigation button is among them.
        Toolbar toolbar = currentFragment(main).requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static void clickMenu(MainActivity main, int id) {
        Toolbar toolbar = currentFragment(main).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The list's row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // A 4000-pixel height lays out every row of these short lists. Laying out again on each
        // call makes rows reflect adapter changes since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static Intent nextStarted() {
        // Reads from the application's shadow, so intents started by any activity or fragment end
        // up here. Returns null once the queue is empty.
        return shadowOf(App.instance).getNextStartedActivity();
    }

    static String startedClass() {
        // Throws if nothing was started.
        return nextStarted().getComponent().getClassName();
    }

    static RecyclerView openMoodStyles(MainActivity main) {
        click(openSettings(main), R.id.buttonChangeMoodStyle);
        RecyclerView moods = main.findViewById(R.id.recyclerView);
        // The mood style list holds two packs: the free one at row 0 and the locked one at row 1.
        waitUntil(() -> moods.getAdapter().getItemCount() == 2);
        return moods;
    }

    @Test
    public void switchesStoreTheirValuesAndShowThemOnReturn() {
        MainActivity main = openSettings(startMain());
        SwitchCompat skipMood = main.findViewById(R.id.swEnableSkipSelectionMood);
        SwitchCompat quote = main.findViewById(R.id.swSkipQuote);
        // Defaults: skip-mood is off and the quote is on.
        assertFalse(skipMood.isChecked());
        assertTrue(quote.isChecked());
        assertEquals("Version 1.5", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());

        skipMood.performClick();
        quote.performClick();
        // Turning the skip-mood switch on stores prefShowChangeMood as false, so that switch shows
        // the inverse of its stored value. The quote switch stores its checked state directly.
        assertFalse(App.instance.preferences.getBoolean("prefShowChangeMood", true));
        assertFalse(App.instance.preferences.getBoolean("prefShowQuote", true));

        clickUp(main);
        openSettings(main);
        assertTrue(((SwitchCompat) main.findViewById(R.id.swEnableSkipSelectionMood)).isChecked());
        // Reopening settings reads the stored values back into both switches.
        assertFalse(((SwitchCompat) main.findViewById(R.id.swSkipQuote)).isChecked());
    }

    @Test
    public void rowsOpenTheirScreensAndBackReturns() {
        MainActivity main = openSettings(startMain());
        // Visited in this order on every run, so a failure repeats.
        Map<Integer, Class<? extends Fragment>> rows = new LinkedHashMap<>();
        // Insertion order is kept, so the rows are always visited in this order.
        rows.put(R.id.buttonChangeTheme, ThemeFragment.class);
        rows.put(R.id.buttonChangeNorvodex, NorvoDexFragment.class);
        rows.put(R.id.buttonChangeMoodStyle, ChangeMoodStyleFragment.class);
        rows.put(R.id.buttonNotification, NotificationsFragment.class);
        rows.put(R.id.buttonExport, ExportFragment.class);
        rows.put(R.id.buttonSync, SyncFragment.class);
        for (Map.Entry<Integer, Class<? extends Fragment>> entry : rows.entrySet()) {
            click(main, entry.getKey());
            assertEquals(entry.getValue(), currentFragment(main).getClass());
            // A system back press returns to settings after each row.
            main.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(currentFragment(main) instanceof SettingFragment);
        }
    }

    @Test
    public void policyFromSettingsShowsThePageAndOpensThePolicyUrl() {
        // Clearing the first-install flag keeps the policy page from taking its first-run path.
        App.instance.preferences.put("prefFirstInstall", false);
        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonPrivacyPolicy);
        Intent toPolicy = nextStarted();
        // The "data" extra set to true tells the page it was opened from settings.
        assertTrue(toPolicy.getBooleanExtra("data", false));

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, toPolicy).setup().get();
        assertFalse(policy.isFinishing());
        // Building the page starts nothing by itself.
        assertNull(nextStarted());
        policy.findViewById(R.id.btn_open).performClick();
        // The open button hands the policy document's web address to a VIEW intent.
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://docs.google.com/document/d/e/POLICY_DOCUMENT_ID/pub", open.getDataString());

        // Accepting only closes the page: the first-run forward to the splash is not taken.
        policy.findViewById(R.id.footer_tv1).performClick();
        assertTrue(policy.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void rowsHandOnToOtherApps() {
        MainActivity main = openSettings(startMain());
        String pkg = App.instance.getPackageName();
        click(main, R.id.buttonRate);
        // Each row click queues exactly one intent, so they are read back in click order.
        assertEquals("market://details?id=" + pkg, nextStarted().getDataString());
        click(main, R.id.buttonShare);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with this app's store web page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        click(main, R.id.buttonFeedback);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps a SENDTO intent with a bare "mailto:" address in a chooser.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        click(main, R.id.buttonLikeFb);
        assertTrue(nextStarted().getDataString().startsWith("https://www.facebook.com/"));
        click(main, R.id.buttonMoreApp);
        // More apps opens the developer page in the store app.
        assertTrue(nextStarted().getDataString().startsWith("market://dev?id="));
    }

    @Test
    public void rateFallsBackToTheStoreWebPageWithoutAStoreApp() {
        String web = "http://play.google.com/store/apps/details?id=" + App.instance.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web address resolves to an activity. With checkActivities on, starting the
        // store-app intent throws ActivityNotFoundException.
        shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(App.instance).checkActivities(true);

        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonRate);
        assertEquals(web, nextStarted().getDataString());
        // Exactly one intent was recorded, the web fallback, so the failed store-app attempt left
        // nothing in the queue.
        assertNull(nextStarted());
    }

    @Test
    public void choosingVietnameseStoresItAndTheRestartedAppShowsIt() {
        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonLanguage);
        SettingFragment settings = (SettingFragment) currentFragment(main);
        ChangeLanguageDialog dialog = (ChangeLanguageDialog) settings.getChildFragmentManager()
                .findFragmentByTag("ChangeLanguageDialog");
        RecyclerView list = dialog.binding.recyclerView;
        // The list offers English at row 0 and Vietnamese at row 1, with English selected by
        // default.
        assertEquals("English", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Tiếng việt", ((TextView) row(list, 1).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(dialog.languageAdapter.isSelected(0));

        row(list, 1).performClick();
        dialog.binding.buttonSave.performClick();
        ShadowLooper.idleMainLooper();
        // Saving stores the chosen row index under prefLang before confirmation is asked.
        assertEquals(1, (int) App.instance.preferences.getInt("prefLang", 0));
        ConfirmDialog confirm = (ConfirmDialog) settings.getChildFragmentManager().findFragmentByTag("ConfirmDialog");
        confirm.requireView().findViewById(R.id.buttonConfirm).performClick();
        // Confirming restarts through the splash screen.
        assertEquals(SplashActivity.class.getName(), startedClass());

        MainActivity again = openSettings(startMain());
        // The new home shows settings in Vietnamese, and the reopened dialog selects row 1.
        assertEquals("Cài đặt", ((Toolbar) again.findViewById(R.id.toolbar)).getTitle().toString());
        click(again, R.id.buttonLanguage);
        ChangeLanguageDialog reopened = (ChangeLanguageDialog) currentFragment(again).getChildFragmentManager()
                .findFragmentByTag("ChangeLanguageDialog");
        assertTrue(reopened.languageAdapter.isSelected(1));
    }

    @Test
    public void applyingAFreeThemeStoresItAndTheNextActivityUsesIt() {
        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonChangeTheme);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // The theme list and the preview pager each hold six themes, with row 0 checked by
        // default.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cardChecked).getVisibility());

        row(list, 1).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping a row moves the preview pager to the same index.
        assertEquals(1, pager.getCurrentItem());
        clickMenu(main, R.id.menuApply);
        // Applying stores the theme's style id, here AppTheme_Blue for row 1, and restarts through
        // the splash screen.
        assertEquals(R.style.AppTheme_Blue, (int) App.instance.preferences.getInt("prefThemeId", 0));
        assertEquals(SplashActivity.class.getName(), startedClass());

        MainActivity again = openSettings(startMain());
        // An activity started afterwards is created with the stored theme.
        assertEquals(R.style.AppTheme_Blue, (int) shadowOf(again).callGetThemeResId());
        click(again, R.id.buttonChangeTheme);
        RecyclerView marked = again.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(marked, 1).findViewById(R.id.cardChecked).getVisibility());
        // The old mark is INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, row(marked, 0).findViewById(R.id.cardChecked).getVisibility());
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void everyThirdThemeChangeGoesThroughTheInterstitialAndAppliesOnce() {
        // Presetting the counter to 2 makes this apply the third change.
        App.instance.preferences.putInt("prefCountChangeTheme", 2);
        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonChangeTheme);
        row(main.findViewById(R.id.recyclerView), 2).performClick();
        ShadowLooper.idleMainLooper();
        clickMenu(main, R.id.menuApply);
        // The counter goes from 2 to 3. Row 2, AppTheme_Green, is stored even on the interstitial
        // path.
        assertEquals(3, (int) App.instance.preferences.getInt("prefCountChangeTheme", 0));
        assertEquals(R.style.AppTheme_Green, (int) App.instance.preferences.getInt("prefThemeId", 0));
        assertEquals(SplashActivity.class.getName(), startedClass());
        // Only one splash start is queued, so the theme is applied once.
        assertNull(nextStarted());
    }

    @Test
    public void lockedThemeOpensPremium() {
        MainActivity main = openSettings(startMain());
        click(main, R.id.buttonChangeTheme);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 3 carries the premium badge.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.imagePremium).getVisibility());
        row(list, 3).performClick();
        ShadowLooper.idleMainLooper();
        clickMenu(main, R.id.menuApply);
        assertEquals(PremiumActivity.class.getName(), startedClass());
        assertEquals(0, (int) App.instance.preferences.getInt("prefThemeId", 0));
        // A locked theme opens premium and changes neither the stored theme nor the change
        // counter.
        assertEquals(0, (int) App.instance.preferences.getInt("prefCountChangeTheme", 0));
    }

    @Test
    public void lockedMoodPackOpensPremiumUntilPurchased() {
        MainActivity main = startMain();
        RecyclerView moods = openMoodStyles(main);
        assertEquals(View.VISIBLE, row(moods, 1).findViewById(R.id.imagePremium).getVisibility());
        row(moods, 1).performClick();
        // A locked pack opens premium straight from the tap, and prefMood keeps "emoji".
        assertEquals(PremiumActivity.class.getName(), startedClass());
        assertEquals("emoji", App.instance.preferences.get("prefMood", "emoji", String.class));

        // After lifetime is delivered, the same tap selects the pack and stores it.
        m2.d_2.deliverPurchaseForTest(ProductIds.lifetimeSkus.get(0));
        ShadowLooper.idleMainLooper();
        row(moods, 1).performClick();
        assertEquals(CUTE_PACK, App.instance.preferences.get("prefMood", "", String.class));
    }

    @Test
    public void aFreeMoodPackIsStoredAndMarked() {
        App.instance.preferences.put("prefMood", CUTE_PACK);
        MainActivity main = startMain();
        RecyclerView moods = openMoodStyles(main);
        assertEquals("Emoji", ((TextView) row(moods, 0).findViewById(R.id.tvTitle)).getText().toString());
        // With the locked pack already stored, its row is checked on open.
        assertTrue(((CheckBox) row(moods, 1).findViewById(R.id.chk)).isChecked());
        // Mood images load asynchronously, so the test waits until a drawable is set.
        waitUntil(() -> ((ImageView) row(moods, 0).findViewById(R.id.moodView1)).getDrawable() != null);

        row(moods, 0).performClick();
        assertEquals("emoji", App.instance.preferences.get("prefMood", "", String.class));
        // Choosing the free pack stores "emoji" and moves the check from row 1 to row 0.
        assertTrue(((CheckBox) row(moods, 0).findViewById(R.id.chk)).isChecked());
        assertFalse(((CheckBox) row(moods, 1).findViewById(R.id.chk)).isChecked());
        // The toolbar's up button returns from mood styles to settings.
        clickUp(main);
        assertTrue(currentFragment(main) instanceof SettingFragment);
    }
}
