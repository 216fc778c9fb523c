/*
 * Shows a passcode pad in one of four modes, chosen by the ordinal in the "data" extra: setting a
 * code, changing it, checking it, or checking it before the security question is changed.
 * initialize loads the stored passcode and the wrong-entry count from sharePref and configures the
 * pad for the mode. In the two check modes it may also start fingerprint authentication.
 * PasscodeViewListener reports pad results back: new codes leave through finishWithPasscode, while
 * passed checks and fingerprint matches go through onAuthenticated. Wrong entries raise
 * wrongPasscodeCount, and at five within 30 minutes showLockoutIfNeeded shows a dialog whose
 * forgot action runs SetQuestionActivity.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.hanks.passcodeview.PasscodeView;

import androidx.viewbinding.ViewBindings;

import app.norvodex.PasscodeActivityBase;
import app.dialog.PasscodeSyncClickListener;

import app.dialog.PasscodeDialogFragment;
import app.norvodex.PasscodeLaunchClickListener;

import app.ads.AppUtils;

import databinding.ActivityPasscodeBinding;

import fingerprint.FingerprintAuthenticator;
import fingerprint.FingerprintSession;
import fingerprint.FingerprintSupport;

import java.util.concurrent.TimeUnit;

public class PasscodeActivity extends PasscodeActivityBase implements FingerprintSession.AuthListener {
    public static final int NO_VALUE = 0;
    /**
     * Set from the intent in initialize and read by PasscodeViewListener on every result.
     */
    public PasscodeMode mode;
    /**
     * Loaded from prefs so the count carries over when this screen is reopened. It is reset to
     * zero in prefs on success or after a successful forgot flow.
     */
    public int wrongPasscodeCount = 0;
    public boolean hasPendingResult;

    /**
     * Only CHECK can set this to false. In that case onBackPressed does nothing, and the screen
     * closes only through a passed check, a fingerprint match, the forgot flow or cancelling the
     * lockout dialog.
     */
    public boolean backAllowed = true;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_passcode, null, false);
        // Same scheme as elsewhere: id names the first missing view in the exception.
        int id = R.id.buttonForgot;
        TextView buttonForgot = (TextView) ViewBindings.findChildViewById(view, R.id.buttonForgot);
        if (buttonForgot != null) {
            id = R.id.passcodeView;
            PasscodeView passcodeView = (PasscodeView) ViewBindings.findChildViewById(view, R.id.passcodeView);
            if (passcodeView != null) {
                return new ActivityPasscodeBinding((FrameLayout) view, buttonForgot, passcodeView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        ActivityPasscodeBinding binding = (ActivityPasscodeBinding) this.binding;
        wrongPasscodeCount = sharePref.getInt("prefCountWrongPasscode", 0);

        binding.buttonForgot.setOnClickListener(new PasscodeSyncClickListener(this, 1));

        binding.passcodeView.listener = new PasscodeViewListener(this);
        // A missing extra gives ordinal 0, which is SET; 2 gives CHECK. Any ordinal above 3 throws
        // ArrayIndexOutOfBoundsException.
        mode = PasscodeMode.values()[getIntent().getIntExtra("data", 0)];

        binding.passcodeView.setCacheLocalPasscode(sharePref.get("prefPasscode", "", String.class));

        // SET has no case here, so the pad keeps its defaults and no local passcode is set.
        switch (mode) {
            case CHECK:
                // Back navigation is blocked when the check was started by the application
                backAllowed = !getIntent().getBooleanExtra("isFromApplication", false);
                binding.passcodeView.setLocalPasscode(sharePref.get("prefPasscode", "", String.class));
                binding.passcodeView.passcodeType = 1;
                binding.buttonForgot.setVisibility(View.VISIBLE);
                // Also runs when the screen opens, so a lockout still inside its window is shown
                // again after reopening.
                showLockoutIfNeeded();
                setUpFingerprint();

                break;
            case CHANGE:
                binding.passcodeView.setLocalPasscode(sharePref.get("prefPasscode", "", String.class));
                binding.passcodeView.setFirstInput(getString(R.string.plock_first_input_tip_change));
                binding.passcodeView.passcodeType = 1;
                break;
            case CHECK_TO_SET_QUESTION:
                binding.passcodeView.setLocalPasscode(sharePref.get("prefPasscode", "", String.class));
                binding.passcodeView.passcodeType = 1;
                setUpFingerprint();
                break;
        }
    }

    public final void showLockoutIfNeeded() {
        if (wrongPasscodeCount >= 5) {
            // For example, a fifth wrong entry 20 minutes ago gives 1,200,000 ms, which is at most
            // 1,800,000, so the dialog shows. After 31 minutes it does not, but the count stays at
            // five, so the next wrong entry locks again.
            long lastTimeWrongPass = sharePref.getLong("prefLastTimeWrongPasscode");
            // Stay locked for 30 minutes after the last wrong passcode
            boolean isLocked = System.currentTimeMillis() - lastTimeWrongPass <= TimeUnit.MINUTES.toMillis(30);
            if (isLocked) {
                PasscodeDialogFragment passcodeDialogFragment = new PasscodeDialogFragment();
                passcodeDialogFragment.callback = new PasscodeDialogFragment.PasscodeDialogCallback() {
                    @Override
                    public void onForgot() {
                        // Opens the question screen in forgot mode under request 7.
                        startActivityForResult(new Intent(PasscodeActivity.this, SetQuestionActivity.class).putExtra("data", true),
                                7);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                };
                passcodeDialogFragment.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A completed forgot flow clears the wrong-entry count and time just as onAuthenticated
        // does, and returns RESULT_OK to the caller.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            sharePref.put("prefCountWrongPasscode", 0);
            sharePref.put("prefLastTimeWrongPasscode", 0L);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Callers send ordinal(), so reordering these constants changes which mode an existing caller
     * gets.
     */
    public enum PasscodeMode {
        SET,
        CHANGE,
        CHECK,
        CHECK_TO_SET_QUESTION
    }

    /**
     * Returns the passcode under "data", where NorvoDexFragment reads it for requests 5 and 6.
     */
    public static void finishWithPasscode(PasscodeActivity activity, String passcode) {
        Intent data = new Intent();
        data.putExtra("data", passcode);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /**
     * A right code in the check modes or a recognised finger: clears the wrong-entry count and
     * returns RESULT_OK.
     */
    @Override
    public final void onAuthenticated() {
        sharePref.put("prefCountWrongPasscode", 0);
        sharePref.put("prefLastTimeWrongPasscode", 0L);
        setResult(RESULT_OK);
        finish();
    }

    public final void setUpFingerprint() {
        boolean usesFingerprint = sharePref.getBoolean("prefEnableFingerprint", false);

        // All three conditions must hold: fingerprint enabled in prefs, hardware available, and
        // API 24 or higher. Otherwise nothing below runs and only the passcode unlocks.
        if (!usesFingerprint || !FingerprintSupport.isFingerprintAvailable(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return;

        ActivityPasscodeBinding binding = (ActivityPasscodeBinding) this.binding;
        int checkedColor = AppUtils.resolveThemeAttr(this, R.attr.colorPrimary);
        AppUtils.tintImages(checkedColor, binding.passcodeView.getButtonFingerPrint());
        binding.passcodeView.getButtonFingerPrint().setVisibility(View.VISIBLE);
        binding.passcodeView.getButtonFingerPrint().setOnClickListener(new PasscodeLaunchClickListener(this));

        // Authentication starts at once with this activity as listener, so a match calls
        // onAuthenticated.
        FingerprintAuthenticator.instance.authenticate(this, this);
    }

    @Override
    public final void onBackPressed() {
        // When backAllowed is false the press is ignored, and no result is set by this path.
        if (backAllowed) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
