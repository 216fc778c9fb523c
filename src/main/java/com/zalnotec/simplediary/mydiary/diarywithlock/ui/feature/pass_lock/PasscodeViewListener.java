package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock;

import com.hanks.passcodeview.PasscodeView;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import databinding.ActivityPasscodeBinding;

/**
 * Holds the PasscodeActivity that the passcode view reports to. initialize assigns it to
 * passcodeView.listener.
 */
public final class PasscodeViewListener implements PasscodeView.PasscodeViewListener {
    public final PasscodeActivity activity;

    public PasscodeViewListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    /**
     * SET and CHANGE return the new code; in CHANGE a right current code first switches the view to
     * set mode for the new one. CHECK and CHECK_TO_SET_QUESTION return RESULT_OK.
     */
    @Override
    public void onSuccess(String passcode) {
        PasscodeView view = ((ActivityPasscodeBinding) activity.binding).passcodeView;
        switch (activity.mode) {
            case CHANGE:
                if (view.passcodeType == 1) {
                    view.passcodeType = 0;
                    view.setCacheLocalPasscode("");
                    view.setFirstInput(activity.getString(R.string.plock_first_input_tip_new));
                    return;
                }
                // the new code, entered twice: return it as SET does
            case SET:
                PasscodeActivity.finishWithPasscode(activity, passcode);
                break;
            default:
                activity.onAuthenticated();
        }
    }

    /**
     * A wrong code in the check modes counts and stamps the time (a long); five within 30 minutes
     * show the lockout dialog.
     */
    @Override
    public void onFail(String passcode) {
        if (activity.mode == PasscodeActivity.PasscodeMode.CHECK
                || activity.mode == PasscodeActivity.PasscodeMode.CHECK_TO_SET_QUESTION) {
            activity.wrongPasscodeCount++;
            activity.sharePref.put("prefCountWrongPasscode", activity.wrongPasscodeCount);
            activity.sharePref.put("prefLastTimeWrongPasscode", System.currentTimeMillis());
            activity.showLockoutIfNeeded();
        }
    }
}
