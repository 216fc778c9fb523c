/*
 * Shared test plumbing. An @After step resets the static state the app keeps across Robolectric's
 * per-test App instances. Helpers reach the repository, start MainActivity, find the navigation
 * destination on top, and pump the main looper until a condition holds.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.fail;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.diary.DiaryRepository;
import app.locale.Lingver;

import billing.BillingHelper;

import com.zalnotec.simplediary.mydiary.diarywithlock.room.DataBaseManager;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests. Robolectric creates a new App for every test in the same process, so
 * the state the app keeps for its whole process is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearProcessState() {
        // The app's observers of the process lifecycle and its local broadcasts outlive the test.
        App.instance.onTerminate();
        // These statics would otherwise still point at the previous test's App and its objects.
        Lingver.instance = null;
        BillingHelper.purchaseListener = null;
        if (DataBaseManager.instance != null) {
            // Opened here first: Room's close waits for a screen's query that is still opening the
            // database, and that opening waits for close (a deadlock) when close comes first.
            DataBaseManager.instance.getOpenHelper().getWritableDatabase();
            DataBaseManager.instance.close();
            DataBaseManager.instance = null;
        }
        MainActivity.isResumed = false;
        // FileProvider keeps the folders of the first app it served.
        try {
            // Reflection on the private static cache; if the field is missing, the AssertionError
            // below fails the teardown instead of leaving stale folders behind.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's repository, as the component hands it to the screens. */
    public static DiaryRepository repository() {
        return ((AppComponentImpl) App.instance.generatedComponent()).diaryRepository.get();
    }

    public static MainActivity startMain() {
        // setup() takes the activity through create, start and resume; the idle then runs the work
        // those steps posted to the main thread.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Fragment currentFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the NavHostFragment is the destination currently
        // shown, so tests get the new screen after each navigation.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper until the background work the screen started has shown its result. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is checked only after the condition has failed, so a condition that is
        // already true returns at once.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets background threads make progress between idles instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs callbacks posted while the condition was turning true, so the
        // assertions see the finished state.
        ShadowLooper.idleMainLooper();
    }
}
