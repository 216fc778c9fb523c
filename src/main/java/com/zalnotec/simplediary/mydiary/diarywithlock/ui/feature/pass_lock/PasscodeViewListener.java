package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock;

import com.hanks.passcodeview.PasscodeView;

/**
 * Holds the PasscodeActivity that the passcode view reports to. initialize assigns it to
 * passcodeView.g.
 */
public final class PasscodeViewListener implements PasscodeView.a_2 {
    public final PasscodeActivity activity;

    public PasscodeViewListener(PasscodeActivity activity) {
        this.activity = activity;
    }
}
