/*
 * Drives the first-run path through Robolectric. It builds the policy screen and clicks its accept
 * view, then feeds each started intent into building the next activity: policy, then splash, then
 * the main screen showing the home fragment. The accept click stores prefFirstInstall as false in
 * the app preferences. That stored flag makes the second policy launch at the end finish itself
 * and forward to the splash, so the steps must stay in this order within one test.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsPolicyAndAcceptingReachesMainScreen() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        View accept = policy.findViewById(R.id.footer_tv1);
        assertTrue(accept.isShown());
        // On a first run the policy screen stays open and waits for the user, so it is not
        // finishing yet.
        assertFalse(policy.isFinishing());

        accept.performClick();
        Intent toSplash = shadowOf(policy).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertFalse(App.instance.preferences.getBoolean("prefFirstInstall", true));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // Idling five seconds of virtual time lets the splash's delayed start of the main screen
        // run; without it no next intent would be recorded below.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(currentFragment(main) instanceof HomeFragment);

        // A later run goes straight on to the splash.
        PolicyActivity again = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // prefFirstInstall is now false, so this launch finishes at once instead of showing the
        // policy again.
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
