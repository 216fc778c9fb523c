/*
 * Walks through the diary's passcode lock under Robolectric: turning it on with a confirmed code
 * and a security question, asking for the code on a cold start and on return from the background,
 * locking out after five wrong codes, resetting a forgotten code through the question, changing
 * the code, and unlocking with a fingerprint. Screens are chained by hand: a click records an
 * intent on the calling activity, start() builds the target from that intent after checking its
 * class, enter() taps keypad digits and OK, and returnResult() passes the finished screen's result
 * back. The lock itself lives in the App.instance preferences, which each test writes first.
 * FakeKeyStore registers an in-memory "AndroidKeyStore" provider, and dropKeyStore removes it
 * after every test.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.dialog.PasscodeDialogFragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsManager;

public class PasscodeTest extends AppTest {

    /**
     * Indexed by digit, so enter() can map the character '7' to KEYS[7]. Only the characters 0 to
     * 9 are valid codes; any other character indexes outside the array.
     */
    static final int[] KEYS = {R.id.passcodeKey0, R.id.passcodeKey1, R.id.passcodeKey2, R.id.passcodeKey3,
            R.id.passcodeKey4, R.id.passcodeKey5, R.id.passcodeKey6, R.id.passcodeKey7, R.id.passcodeKey8,
            R.id.passcodeKey9};

    /** Takes the fake key store out of the security providers and forgets its keys, so no key outlives its test. */
    @After
    public void dropKeyStore() {
        // Provider registration is process-wide, so without this the fake store added in one test
        // would still be installed for the next one.
        Security.removeProvider("AndroidKeyStore");
        // STORED is static and would otherwise carry a generated key over into the next test.
        FakeKeyStore.STORED.clear();
    }

    static PrefsManager prefs() {
        return App.instance.preferences;
    }

    static void enter(Activity screen, String code) {
        for (char c : code.toCharArray()) {
            // Each digit is clicked on its own key, then OK submits the whole code, so the screen
            // sees the same order of events as a user typing.
            screen.findViewById(KEYS[c - '0']).performClick();
        }
        screen.findViewById(R.id.passcodeKeyOk).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Main screen → settings → passcode lock. */
    static void openLockSettings(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        // This is the settings row that opens the passcode lock screen.
        main.findViewById(R.id.buttonChangeNorvodex).performClick();
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // Checks that the recorded intent targets the expected screen before building it, so a
        // wrong navigation fails here with the class names shown.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity done) {
        // A result is only handed back after the screen has really called finish, so a screen that
        // stays open fails here.
        assertTrue(done.isFinishing());
        // The result code and data come from what the finished activity set, and the original
        // request intent lets the shadow match the request code.
        shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A cold start with the lock on: the splash asks for the code (request 4). */
    static SplashActivity coldStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen after a delay, so the clock is moved five seconds for
        // that to happen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return splash;
    }

    static ShadowActivity.IntentForResult checkRequest(SplashActivity splash) {
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        // Request code 4 is what the splash uses when it asks for the code, and what its result
        // handler is matched against.
        assertEquals(4, request.requestCode);
        return request;
    }

    static void lockWith(String code) {
        // Turns the lock on directly in preferences, skipping the settings screens, for tests that
        // only care about checking the code.
        prefs().put("prefEnablePasscode", true);
        prefs().put("prefPasscode", code);
    }

    static PasscodeDialogFragment lockout(PasscodeActivity check) {
        // Returns null while no lockout dialog is shown, which the tests use to tell locked from
        // not locked.
        return (PasscodeDialogFragment) check.getSupportFragmentManager()
                .findFragmentByTag("PasscodeDialogFragment");
    }

    @Test
    public void enablingSetsCodeAndQuestionThenColdStartAsksForIt() {
        MainActivity main = startMain();
        openLockSettings(main);
        // With no fingerprint sensor set up, the fingerprint row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.buttonFingerprintEnable).getVisibility());
        // Backing out of the set screen turns the lock off again.
        main.findViewById(R.id.buttonEnable).performClick();
        ShadowActivity.IntentForResult setRequest = shadowOf(main).getNextStartedActivityForResult();
        PasscodeActivity set = start(setRequest.intent, PasscodeActivity.class);
        set.onBackPressed();
        returnResult(main, setRequest, set);
        assertFalse(((SwitchCompat) main.findViewById(R.id.swPlockEnable)).isChecked());
        assertFalse(prefs().getBoolean("prefEnablePasscode", true));

        // Setting the code needs the same code entered twice: after the first entry the screen
        // stays open and waits for the confirmation.
        main.findViewById(R.id.buttonEnable).performClick();
        setRequest = shadowOf(main).getNextStartedActivityForResult();
        set = start(setRequest.intent, PasscodeActivity.class);
        enter(set, "24680");
        assertFalse(set.isFinishing());
        enter(set, "24680");
        returnResult(main, setRequest, set);
        assertTrue(prefs().getBoolean("prefEnablePasscode", false));
        assertEquals("24680", prefs().getString("prefPasscode", ""));

        // Once the code is confirmed, the settings screen goes straight on to the security
        // question.
        SetQuestionActivity question = start(shadowOf(main).getNextStartedActivity(), SetQuestionActivity.class);
        ((Spinner) question.findViewById(R.id.spinnerQuestion)).setSelection(2);
        ((EditText) question.findViewById(R.id.editAnswer)).setText("Paris");
        question.findViewById(R.id.buttonSave).performClick();
        assertTrue(question.isFinishing());
        // The question is saved as its spinner position, 2 here, and the answer as typed.
        assertEquals(2, (int) prefs().getInt("prefPassCodeQuestion", 0));
        assertEquals("Paris", prefs().getString("prefPassCodeAnswer", ""));

        SplashActivity splash = coldStart();
        ShadowActivity.IntentForResult request = checkRequest(splash);
        PasscodeActivity check = start(request.intent, PasscodeActivity.class);
        // No sensor is set up in this test, so the check screen hides the fingerprint button.
        assertEquals(View.GONE, check.findViewById(R.id.passcodeFingerprint).getVisibility());
        enter(check, "11111");
        // A wrong code keeps the check screen open, and the right one then finishes it with a
        // result that lets the splash start the main screen.
        assertFalse(check.isFinishing());
        enter(check, "24680");
        returnResult(splash, request, check);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongCodesLockUntilThirtyMinutesPass() {
        lockWith("24680");
        SplashActivity splash = coldStart();
        ShadowActivity.IntentForResult request = checkRequest(splash);
        PasscodeActivity check = start(request.intent, PasscodeActivity.class);
        // Four wrong codes leave the screen usable, and the fifth brings up the lockout dialog.
        for (int i = 0; i < 4; i++) {
            enter(check, "11111");
        }
        assertNull(lockout(check));
        enter(check, "11111");
        PasscodeDialogFragment dialog = lockout(check);
        assertNotNull(dialog);
        // The message is formatted with 5 attempts and 30 minutes, the same figures the rest of
        // the test checks.
        assertEquals(check.getString(R.string.plock_lock_message, 5, 30), dialog.binding.tvMessage.getText().toString());
        assertEquals(5, (int) prefs().getInt("prefCountWrongPasscode", 0));
        // The time of the last wrong code is stored, and the lockout is counted from it.
        long stamp = prefs().getLong("prefLastTimeWrongPasscode");
        assertTrue(System.currentTimeMillis() - stamp < 60_000);

        // Forgot in the lockout opens the security question (request 7).
        dialog.binding.buttonForgot.performClick();
        ShadowActivity.IntentForResult forgot = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(7, forgot.requestCode);
        assertEquals(SetQuestionActivity.class.getName(), forgot.intent.getComponent().getClassName());
        assertTrue(forgot.intent.getBooleanExtra("data", false));

        // Opened again within 30 minutes, the check shows the lockout at once; cancel closes the app.
        prefs().put("prefLastTimeWrongPasscode", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        splash = coldStart();
        request = checkRequest(splash);
        check = start(request.intent, PasscodeActivity.class);
        // Clears the splash's recorded starts so the null check below only sees what happens after
        // cancel.
        shadowOf(splash).clearNextStartedActivities();
        lockout(check).binding.buttonCancel.performClick();
        returnResult(splash, request, check);
        // Cancel in the lockout finishes the splash without starting anything, which closes the
        // app.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Thirty-one minutes back is past the lockout, so the check screen opens with no dialog.
        prefs().put("prefLastTimeWrongPasscode", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        check = start(checkRequest(coldStart()).intent, PasscodeActivity.class);
        assertNull(lockout(check));
    }

    @Test
    public void forgotWithRightAnswerResetsCodeAndUnlocks() {
        lockWith("24680");
        // Sets up a stored question and answer and three earlier wrong codes, so the test can show
        // the count being reset.
        prefs().put("prefPassCodeQuestion", 1);
        prefs().put("prefPassCodeAnswer", "Paris");
        prefs().put("prefCountWrongPasscode", 3);
        SplashActivity splash = coldStart();
        ShadowActivity.IntentForResult request = checkRequest(splash);
        PasscodeActivity check = start(request.intent, PasscodeActivity.class);
        check.findViewById(R.id.buttonForgot).performClick();
        ShadowActivity.IntentForResult forgotRequest = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(7, forgotRequest.requestCode);
        SetQuestionActivity forgot = start(forgotRequest.intent, SetQuestionActivity.class);
        // In forgot mode the spinner opens on the stored question, 1 here, instead of letting the
        // user choose one.
        assertEquals(1, ((Spinner) forgot.findViewById(R.id.spinnerQuestion)).getSelectedItemPosition());
        EditText answer = forgot.findViewById(R.id.editAnswer);

        // An empty answer and a wrong answer each show their own toast, keep the screen open and
        // leave the code unchanged.
        forgot.findViewById(R.id.buttonSave).performClick();
        assertEquals(forgot.getString(R.string.error_anwer_empty), ShadowToast.getTextOfLatestToast());
        answer.setText("Rome");
        forgot.findViewById(R.id.buttonSave).performClick();
        assertEquals(forgot.getString(R.string.error_anwer_not_correct), ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
        assertEquals("24680", prefs().getString("prefPasscode", ""));

        // "pARIS" is accepted against the stored "Paris", so the answer is compared ignoring case.
        answer.setText("pARIS");
        forgot.findViewById(R.id.buttonSave).performClick();
        // A right answer replaces the code with "00000", which the user can then enter to get in.
        assertEquals("00000", prefs().getString("prefPasscode", ""));
        returnResult(check, forgotRequest, forgot);
        // The -1 default makes a missing key fail, so the wrong-code count must be stored as 0
        // once the check screen gets the result.
        assertEquals(0, (int) prefs().getInt("prefCountWrongPasscode", -1));
        returnResult(splash, request, check);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeCodeAsksForTheOldOneThenTheNewOneTwice() {
        lockWith("24680");
        MainActivity main = startMain();
        openLockSettings(main);
        main.findViewById(R.id.buttonSetPassword).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        PasscodeActivity change = start(request.intent, PasscodeActivity.class);
        TextView tip = change.findViewById(R.id.passcodeTip);
        // Change mode first asks for the old code, with its own tip.
        assertEquals(change.getString(R.string.plock_first_input_tip_change), tip.getText().toString());
        enter(change, "13579");
        // A wrong old code here is not counted toward the lockout, unlike the cold-start check.
        assertEquals(0, (int) prefs().getInt("prefCountWrongPasscode", 0));
        enter(change, "24680");
        // After the right old code the tip switches to asking for the new code, which is then
        // entered twice like a first setup.
        assertEquals(change.getString(R.string.plock_first_input_tip_new), tip.getText().toString());
        enter(change, "13579");
        enter(change, "13579");
        returnResult(main, request, change);
        assertEquals("13579", prefs().getString("prefPasscode", ""));
        // After a change, the settings screen opens the security question again.
        assertEquals(SetQuestionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void securityQuestionOpensOnlyAfterARightCode() {
        lockWith("24680");
        MainActivity main = startMain();
        openLockSettings(main);
        main.findViewById(R.id.buttonSetQuestion).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        PasscodeActivity check = start(request.intent, PasscodeActivity.class);
        // Clears earlier starts so the null check only sees what follows the back press.
        shadowOf(main).clearNextStartedActivities();
        check.onBackPressed();
        returnResult(main, request, check);
        // Backing out of the check must not open the question screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.buttonSetQuestion).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        check = start(request.intent, PasscodeActivity.class);
        // Only the right code lets the settings screen open the question screen.
        enter(check, "24680");
        returnResult(main, request, check);
        assertEquals(SetQuestionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recognisedFingerUnlocksWhereTheSensorIs() {
        // Installed before anything tries to create the fingerprint key in the "AndroidKeyStore".
        Security.addProvider(new FakeKeyStore());
        // Sets up a device with a fingerprint sensor, one enrolled finger, a secure lock screen
        // and the fingerprint permission. The test expects the fingerprint row to appear with all
        // of these in place.
        shadowOf(App.instance.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(App.instance.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(App.instance.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(App.instance).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        lockWith("24680");

        MainActivity main = startMain();
        openLockSettings(main);
        View row = main.findViewById(R.id.buttonFingerprintEnable);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Clicking the now visible row stores that fingerprint unlock is on.
        row.performClick();
        assertTrue(prefs().getBoolean("prefEnableFingerprint", false));

        SplashActivity splash = coldStart();
        ShadowActivity.IntentForResult request = checkRequest(splash);
        PasscodeActivity check = start(request.intent, PasscodeActivity.class);
        // With fingerprint unlock on, the check screen shows its fingerprint button.
        assertEquals(View.VISIBLE, check.findViewById(R.id.passcodeFingerprint).getVisibility());
        // The shadow reports a recognised finger to the screen's authentication callback. That has
        // to finish the check screen with the same result a right code gives.
        sensor.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        returnResult(splash, request, check);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningToTheAppAsksForTheCodeAndBackDoesNothing() {
        // On a device the manifest's provider starts the process lifecycle; Robolectric makes providers lazily.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The lock is turned on only after the main screen is up, so starting it does not ask for
        // a code.
        lockWith("24680");
        main.pause().stop();
        // The process lifecycle reports the move to the background after a short delay, so the
        // clock is moved a second to let that happen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Nothing may be started while the app is in the background.
        assertNull(shadowOf(App.instance).getNextStartedActivity());
        // Coming back to the foreground must start the check screen, whose intent is read from the
        // application.
        main.restart().resume();
        ShadowLooper.idleMainLooper();

        Intent toCheck = shadowOf(App.instance).getNextStartedActivity();
        assertNotNull(toCheck);
        ActivityController<PasscodeActivity> check = Robolectric.buildActivity(PasscodeActivity.class, toCheck).setup();
        check.get().onBackPressed();
        // Back is swallowed on this check screen, so the code cannot be skipped, and only the
        // right code finishes it.
        assertFalse(check.get().isFinishing());
        enter(check.get(), "24680");
        assertTrue(check.get().isFinishing());

        // Back in the background, so the process lifecycle counts no started screen for later tests.
        check.pause().stop();
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Robolectric has no "AndroidKeyStore": this one keeps the fingerprint key in memory. */
    public static final class FakeKeyStore extends Provider {
        /**
         * Keys by alias, shared by Store and Generator, and cleared after each test by
         * dropKeyStore.
         */
        static final Map<String, Key> STORED = new HashMap<>();

        FakeKeyStore() {
            // The provider's name has to be "AndroidKeyStore" so that lookups by that name find
            // this provider.
            super("AndroidKeyStore", 1.0, "test");
            // Maps the key store type and the AES key generator to the nested classes, which the
            // security framework creates by class name.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * A read-only view of STORED: keys get in only through Generator, so the setters, delete,
         * store and load do nothing, and no certificates are kept.
         */
        public static final class Store extends KeyStoreSpi {
            public Key engineGetKey(String alias, char[] password) { return STORED.get(alias); }
            public Certificate[] engineGetCertificateChain(String alias) { return null; }
            public Certificate engineGetCertificate(String alias) { return null; }
            public Date engineGetCreationDate(String alias) { return null; }
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            public void engineSetCertificateEntry(String alias, Certificate cert) { }
            public void engineDeleteEntry(String alias) { }
            /**
             * Alias, size and lookup answers all come from STORED, so a key becomes visible here
             * as soon as the generator has made it.
             */
            public Enumeration<String> engineAliases() { return Collections.enumeration(STORED.keySet()); }
            public boolean engineContainsAlias(String alias) { return STORED.containsKey(alias); }
            public int engineSize() { return STORED.size(); }
            public boolean engineIsKeyEntry(String alias) { return STORED.containsKey(alias); }
            public boolean engineIsCertificateEntry(String alias) { return false; }
            public String engineGetCertificateAlias(Certificate cert) { return null; }
            public void engineStore(OutputStream stream, char[] password) { }
            public void engineLoad(InputStream stream, char[] password) { }
        }

        public static final class Generator extends KeyGeneratorSpi {
            String alias;

            protected void engineInit(SecureRandom random) { }
            protected void engineInit(int keySize, SecureRandom random) { }
            /**
             * Takes the alias from the KeyGenParameterSpec, the only spec type this generator
             * handles; any other spec type fails the cast.
             */
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }

            protected SecretKey engineGenerateKey() {
                // Makes a 16-byte AES key and keeps it under the alias given in init, so a later
                // engineGetKey for that alias returns the same key.
                SecretKey key = new SecretKeySpec(new byte[16], "AES");
                STORED.put(alias, key);
                return key;
            }
        }
    }
}
