/*
 * Drives the premium screen and the features it gates through Robolectric, tapping the way a user
 * would. openPremium and applyTheme reach their screens through toolbar menu actions, then idle
 * the main looper so that posted work runs before anything is checked. With no store connected,
 * every buy click toasts "Purchase failed". Ownership comes from handing a product id to
 * deliverPurchaseForTest instead. Each test then reads the result in several places: the premium
 * screen's own state, a fresh home screen's ad view, the splash screen, and the stored theme
 * preference.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ColorTheme;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseFlow;

public class PremiumTest extends AppTest {

    /**
     * Product ids as the tests hand them to deliverPurchaseForTest. The subscription test also
     * expects MONTHLY to appear verbatim as the sku in the store's subscription page address.
     */
    static final String LIFETIME = "com.zalnotec.simplediary.mydiary.diarywithlock_lifetime";
    static final String MONTHLY = "com.zalnotec.simplediary.mydiary.diarywithlock_monthly";
    static final String YEARLY = "com.zalnotec.simplediary.mydiary.diarywithlock_yearly50";

    /** Opens the premium screen from home's toolbar, as the user does. */
    static PremiumActivity openPremium() {
        // Uses a real home screen, so the premium intent is the one the menu builds, with any
        // extras the home screen adds.
        MainActivity main = startMain();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuPremium, 0);
        // Under Robolectric the menu action only records the intent in the activity's shadow and
        // starts nothing. The premium activity therefore has to be built by hand from that
        // recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // setup() runs the create, start and resume callbacks. Idling afterwards runs anything
        // those callbacks posted, so the screen has its first state bound before a test reads it.
        ShadowLooper.idleMainLooper();
        return premium;
    }

    static String text(Activity screen, int id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean offersShown(PremiumActivity premium) {
        // isShown also requires every ancestor to be visible. This is true only when the offer
        // list can be seen and the purchase-success card cannot, which is the unpaid layout.
        return premium.findViewById(R.id.llItems).isShown() && !premium.findViewById(R.id.cardPurchaseSuccess).isShown();
    }

    /** Home → settings → theme screen; picks the theme at the given place in the list and applies it. */
    static MainActivity applyTheme(ColorTheme theme) {
        MainActivity main = startMain();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        currentFragment(main).requireView().findViewById(R.id.buttonChangeTheme).performClick();
        ShadowLooper.idleMainLooper();
        // This cast fails if the theme button did not navigate to the theme list.
        ThemeFragment themes = (ThemeFragment) currentFragment(main);
        RecyclerView list = themes.requireView().findViewById(R.id.recyclerView);
        // The list gets no real layout pass in the test. It is measured and laid out by hand at
        // 2000 by 400 pixels so that findViewByPosition returns bound rows; a position that is not
        // laid out returns null, and the click would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        // The enum's ordinal is used as the row position, so this relies on ColorTheme's
        // declaration order matching the adapter's order.
        list.getLayoutManager().findViewByPosition(theme.ordinal()).performClick();
        ShadowLooper.idleMainLooper();
        ((Toolbar) themes.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuApply, 0);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void premiumScreenShowsTheFeaturesAndTheUnpaidOffers() {
        PremiumActivity premium = openPremium();
        RecyclerView features = premium.findViewById(R.id.recyclerViewUnlockFeature);
        String[] names = premium.getResources().getStringArray(R.array.premium_feature);
        // The adapter holds one row per string in the premium_feature array. For example, a
        // five-name array must give exactly five rows.
        assertEquals(names.length, features.getAdapter().getItemCount());
        // Reading the first child straight as a TextView means each feature row is a bare
        // TextView. It also means the list has already laid out its first row by this point.
        assertEquals(names[0], ((TextView) features.getChildAt(0)).getText().toString());
        assertTrue(offersShown(premium));
        // With no store prices loaded, the lifetime price label keeps the plain premium_lifetime
        // string.
        assertEquals(premium.getString(R.string.premium_lifetime), text(premium, R.id.tvLifeTimePrice));
    }

    @Test
    public void buyingWithoutAStoreFailsAndOwnsNothing() {
        PremiumActivity premium = openPremium();
        // Without a store to answer, the lifetime button ends in the failure toast, and nothing is
        // recorded as owned.
        premium.findViewById(R.id.buttonLifeTime).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseFlow.hasAnyPurchase());
        assertTrue(offersShown(premium));
    }

    /** The toast a click on the button shows, or null. */
    static String toastOfClick(Activity screen, int button) {
        // Resetting first means a toast left over from an earlier click is not mistaken for this
        // one. The method returns null when the click shows no toast at all.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A button fails while its product is not owned and starts nothing once it is. The products are
     * bought one after another, so a button asking for another product fails the one check or the other.
     */
    @Test
    public void eachBuyButtonAsksForItsOwnProduct() {
        PremiumActivity premium = openPremium();
        // The outer index pairs each button group with the product in products at that same index.
        // Yearly and free trial both belong to YEARLY.
        int[][] buttons = {{R.id.buttonMonthly}, {R.id.buttonYearly, R.id.buttonFreeTrial}, {R.id.buttonLifeTime}};
        String[] products = {MONTHLY, YEARLY, LIFETIME};
        for (int i = 0; i < products.length; i++) {
            for (int button : buttons[i]) {
                // The product id is the assertion message, so a failure names the product whose
                // button misbehaved.
                assertEquals(products[i], "Purchase failed", toastOfClick(premium, button));
            }
            // Ownership grows one product at a time. At i = 1 only MONTHLY is owned, so a yearly
            // button wrongly asking for MONTHLY would pass silently and fail the first check. A
            // button asking for LIFETIME would still toast after YEARLY is delivered and fail the
            // null check.
            m2.d_2.deliverPurchaseForTest(products[i]);
            for (int button : buttons[i]) {
                // No idle is needed between the delivery and these clicks, because toastOfClick
                // idles after every click.
                assertNull(products[i], toastOfClick(premium, button));
            }
        }
    }

    @Test
    public void lifetimePurchaseShowsPurchasedAndOpensEveryGate() {
        PremiumActivity premium = openPremium();
        m2.d_2.deliverPurchaseForTest(LIFETIME);
        // The idle lets the screen react to the delivered purchase before its views are read.
        ShadowLooper.idleMainLooper();
        assertFalse(offersShown(premium));
        assertEquals(premium.getString(R.string.purchased), text(premium, R.id.tvPurchaseState));
        // A lifetime purchase shows the purchased label and hides the manage button, since there
        // is no subscription to manage.
        assertFalse(premium.findViewById(R.id.buttonManager).isShown());
        premium.findViewById(R.id.buttonClose).performClick();
        assertTrue(premium.isFinishing());

        // A home screen started after the purchase hides its ad view entirely (GONE, not just
        // invisible).
        assertEquals(View.GONE, startMain().findViewById(R.id.ads).getVisibility());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.findViewById(R.id.tv_message_ads).isShown());
        // Advancing the main looper's clock by five seconds runs the splash screen's delayed
        // forward to home, which the test expects with no ad message shown.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = applyTheme(ColorTheme.DARK);
        // With lifetime owned, the dark theme's id is written to prefThemeId. Applying a theme
        // then restarts through the splash screen.
        assertEquals(ColorTheme.DARK.themeId, App.instance.preferences.getInt("prefThemeId", 0).intValue());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriptionIsManagedOnTheStoresSubscriptionPage() {
        PremiumActivity premium = openPremium();
        m2.d_2.deliverPurchaseForTest(MONTHLY);
        ShadowLooper.idleMainLooper();
        // A monthly product shows the auto-renew label, and the manage button is visible for it.
        assertEquals(premium.getString(R.string.auto_renew), text(premium, R.id.tvPurchaseState));
        assertTrue(premium.findViewById(R.id.buttonManager).isShown());
        premium.findViewById(R.id.buttonManager).performClick();
        // The manage button opens a VIEW intent on the store's subscription page. The page address
        // carries the owned sku and this app's package as query parameters.
        Intent page = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=" + MONTHLY
                + "&package=" + premium.getPackageName(), page.getDataString());
    }

    @Test
    public void restoreWithNothingOwnedLeavesTheGatesClosed() {
        PremiumActivity premium = openPremium();
        // Restore runs with nothing owned, so the offers stay on screen and hasAnyPurchase stays
        // false.
        premium.findViewById(R.id.buttonRestore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(offersShown(premium));
        assertFalse(PurchaseFlow.hasAnyPurchase());

        // Ads stay visible on home because no purchase was restored.
        assertEquals(View.VISIBLE, startMain().findViewById(R.id.ads).getVisibility());

        MainActivity main = applyTheme(ColorTheme.DARK);
        // The default of -1 comes back, which proves no theme id was written. The locked theme
        // opens the premium screen instead.
        assertEquals(-1, App.instance.preferences.getInt("prefThemeId", -1).intValue());
        assertEquals(PremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
