/*
 * Drives the passcode-lock settings screen. The constructor passes the layout id to the base,
 * createBinding binds its views, and onViewReady shows a banner, loads both switch states from
 * prefs and attaches click listeners. Results from the passcode screens arrive in
 * onActivityResult. It stores the returned passcode and switch states in prefs and then opens the
 * security-question screen. Request 8 is started here by navigateToSetQuestion(true), which asks
 * for the current passcode before the question may be changed.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import app.norvodex.HiltFragmentBase;
import app.norvodex.NorvoDexClickListener;
import app.norvodex.NorvoDexOptionClickListener;
import app.norvodex.PasscodeSwitchListener;
import app.norvodex.SettingsClickListener;

import app.dialog.GalleryCalendarClickListener;
import app.dialog.PasscodeClickListener;

import app.ads.AdsHelper;

import app.ui.binding.AdsBinding;
import databinding.FragmentPassLockBinding;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import prefs.PrefsManager;

public class NorvoDexFragment extends HiltFragmentBase {
    /**
     * Read in onViewReady and onActivityResult, so it must be non-null before either runs.
     */
    public PrefsManager prefs;
    public static final int NO_VALUE = 0;

    public NorvoDexFragment() {
        super(R.layout.fragment_pass_lock);
    }

    @Override
    public final ViewBinding createBinding() {
        // requireView throws if the fragment has no view yet, so the binding can only be built
        // after the layout exists.
        View view = requireView();
        // id always holds the view being looked up, so the exception names the first missing one.
        // If buttonSetPassword is absent, the message ends with its resource name and the views
        // after it are not checked.
        int id = R.id.ads;
        View adsView = ViewBindings.findChildViewById(view, R.id.ads);
        if (adsView != null) {
            AdsBinding adsBinding = AdsBinding.bind(adsView);
            id = R.id.buttonEnable;
            LinearLayout enableButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonEnable);
            if (enableButton != null) {
                id = R.id.buttonFingerprintEnable;
                LinearLayout fingerprintEnableButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonFingerprintEnable);
                if (fingerprintEnableButton != null) {
                    id = R.id.buttonSetPassword;
                    LinearLayout setPasswordButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonSetPassword);
                    if (setPasswordButton != null) {
                        id = R.id.buttonSetQuestion;
                        LinearLayout setQuestionButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonSetQuestion);
                        if (setQuestionButton != null) {
                            id = R.id.swFingerprintEnable;
                            SwitchCompat fingerprintSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swFingerprintEnable);
                            if (fingerprintSwitch != null) {
                                id = R.id.swPlockEnable;
                                SwitchCompat passcodeSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swPlockEnable);
                                if (passcodeSwitch != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The root is cast to LinearLayout, so the layout's root
                                        // must be one.
                                        return new FragmentPassLockBinding((LinearLayout) view, adsBinding, enableButton,
                                                fingerprintEnableButton, setPasswordButton, setQuestionButton,
                                                fingerprintSwitch, passcodeSwitch, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
        Context context = requireContext();
        // The binding field holds what createBinding returned; it is cast back to its concrete
        // type here.
        FragmentPassLockBinding binding = (FragmentPassLockBinding) this.binding;
        AdsHelper.showBanner(context, binding.ads.container, binding.ads.adsGroup);

        // Both switches default to off when their keys were never stored.
        binding.passcodeSwitch.setChecked(prefs.getBoolean("prefEnablePasscode", false));
        binding.fingerprintSwitch.setChecked(prefs.getBoolean("prefEnableFingerprint", false));
        // The fingerprint row is hidden below API 24, or when no fingerprint hardware is detected.
        binding.fingerprintEnableButton.setVisibility((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !FingerprintManagerCompat.from(requireContext()).isHardwareDetected() ? View.GONE : View.VISIBLE));

        // The listener is attached after setChecked, so loading the stored state does not trigger
        // it.
        binding.passcodeSwitch.setOnCheckedChangeListener(new PasscodeSwitchListener(this));
        binding.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
        binding.enableButton.setOnClickListener(new NorvoDexClickListener(this, 0));
        binding.fingerprintEnableButton.setOnClickListener(new NorvoDexOptionClickListener(this, 0));
        binding.setPasswordButton.setOnClickListener(new PasscodeClickListener(this, 1));
        binding.setQuestionButton.setOnClickListener(new GalleryCalendarClickListener(this, 1));
    }

    /**
     * With true, the user must first pass PasscodeActivity in CHECK_TO_SET_QUESTION mode, whose
     * ordinal 3 is sent as "data", under request 8. With false, SetQuestionActivity opens directly
     * and no result comes back here.
     */
    public final void navigateToSetQuestion(boolean shouldCheckFromFirst) {
        if (shouldCheckFromFirst) {
            Intent intent = new Intent(requireContext(), PasscodeActivity.class);
            intent.putExtra("data", PasscodeActivity.PasscodeMode.CHECK_TO_SET_QUESTION.ordinal());
            startActivityForResult(intent, 8);
        } else {
            requireContext().startActivity(new Intent(requireContext(), SetQuestionActivity.class));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentPassLockBinding binding = (FragmentPassLockBinding) this.binding;

        switch (requestCode) {
            // For request 5, a null data means the passcode screen ended without returning a code;
            // for example, a back press sets RESULT_CANCELED with no Intent. In that case the
            // passcode switch is turned off and saved as false. A returned code is stored,
            // fingerprint is switched on and saved, and the question screen follows.
            case 5:
                if (data == null) {
                    binding.passcodeSwitch.setChecked(false);
                    prefs.put("prefEnablePasscode", binding.passcodeSwitch.isChecked());
                } else {
                    final String passcode = data.getStringExtra("data");
                    prefs.put("prefPasscode", passcode);
                    binding.fingerprintSwitch.setChecked(true);
                    prefs.put("prefEnableFingerprint", binding.fingerprintSwitch.isChecked());
                    navigateToSetQuestion(false);
                }
                break;

            // Request 6 only stores a returned code; a null data leaves the saved passcode
            // untouched.
            case 6:
                if (data != null) {
                    final String passcode = data.getStringExtra("data");
                    prefs.put("prefPasscode", passcode);
                    navigateToSetQuestion(false);
                }
                break;

            // Only RESULT_OK, which PasscodeActivity sets on a passed check or a completed forgot
            // flow, opens the question screen.
            case 8:
                if (resultCode == Activity.RESULT_OK) navigateToSetQuestion(false);
                break;
        }
    }
}
