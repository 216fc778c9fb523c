package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting;

import app.dialog.DatePickerClickListener;
import app.dialog.DialogActionListener;
import dialog.RateClickListener;
import app.dialog.SettingsActionListener;
import app.dialog.SettingsClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.home.callbacks.ActionClickListener;
import app.home.callbacks.OptionClickListener;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import app.settingscreen.BaseHiltFragment;
import app.settingscreen.ExportClickListener;
import app.settingscreen.MoodClickListener;
import app.settingscreen.NavigationClickListener;
import app.settingscreen.NotificationsClickListener;
import app.settingscreen.NorvodexClickListener;
import app.settingscreen.ShowMoodCheckListener;
import app.settingscreen.ShowQuoteCheckListener;

import databinding.SettingBinding;

import export.MenuClickListener;

import androidx.viewbinding.ViewBinding;

import prefs.PrefsManager;

/**
 * Settings screen: checks that the layout has every view it needs, attaches a listener to each row
 * and loads the current preference values into the two switches.
 */
public class SettingFragment extends BaseHiltFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read in onViewReady, so it must be assigned before onViewReady runs.
     */
    public PrefsManager preferences;

    /**
     * Checks each view in a fixed order, and the first null result ends the chain. The root view
     * is cast to LinearLayout, so the layout root must be one.
     */
    @Override
    public final ViewBinding createBinding() {
        View rootView = requireView();
        // i is updated before every check, so the exception below names the view that failed and
        // not a later one.
        int i = R.id.adsContainer;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.adsContainer);
        if (frameLayout != null) {
            i = R.id.adsGroup;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, R.id.adsGroup);
            if (frameLayout2 != null) {
                i = R.id.buttonChangeMoodStyle;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.buttonChangeMoodStyle);
                if (linearLayout != null) {
                    i = R.id.buttonChangeNorvodex;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.buttonChangeNorvodex);
                    if (linearLayout2 != null) {
                        i = R.id.buttonChangeTheme;
                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.buttonChangeTheme);
                        if (linearLayout3 != null) {
                            i = R.id.buttonExport;
                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.buttonExport);
                            if (linearLayout4 != null) {
                                i = R.id.buttonFeedback;
                                LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.buttonFeedback);
                                if (linearLayout5 != null) {
                                    i = R.id.buttonLanguage;
                                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.buttonLanguage);
                                    if (linearLayout6 != null) {
                                        i = R.id.buttonLikeFb;
                                        LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, R.id.buttonLikeFb);
                                        if (linearLayout7 != null) {
                                            i = R.id.buttonMoreApp;
                                            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, R.id.buttonMoreApp);
                                            if (linearLayout8 != null) {
                                                i = R.id.buttonNotification;
                                                LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, R.id.buttonNotification);
                                                if (linearLayout9 != null) {
                                                    i = R.id.buttonPremium;
                                                    // Required in the layout, but not kept in the binding
                                                    LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, R.id.buttonPremium);
                                                    if (linearLayout10 != null) {
                                                        i = R.id.buttonPrivacyPolicy;
                                                        LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, R.id.buttonPrivacyPolicy);
                                                        if (linearLayout11 != null) {
                                                            i = R.id.buttonRate;
                                                            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, R.id.buttonRate);
                                                            if (linearLayout12 != null) {
                                                                i = R.id.buttonShare;
                                                                LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, R.id.buttonShare);
                                                                if (linearLayout13 != null) {
                                                                    i = R.id.buttonSync;
                                                                    LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, R.id.buttonSync);
                                                                    if (linearLayout14 != null) {
                                                                        i = R.id.swEnableSkipSelectionMood;
                                                                        SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, R.id.swEnableSkipSelectionMood);
                                                                        if (switchCompat != null) {
                                                                            i = R.id.swSkipQuote;
                                                                            SwitchCompat switchCompat2 = ViewBindings.findChildViewById(rootView, R.id.swSkipQuote);
                                                                            if (switchCompat2 != null) {
                                                                                i = R.id.toolbar;
                                                                                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                if (materialToolbar != null) {
                                                                                    i = R.id.tvVersion;
                                                                                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
                                                                                    if (textView != null) {
                                                                                        // Argument order must match the SettingBinding
                                                                                        // constructor. linearLayout10 is checked but not
                                                                                        // passed in.
                                                                                        return new SettingBinding((LinearLayout) rootView, frameLayout, frameLayout2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout11, linearLayout12, linearLayout13, linearLayout14, switchCompat, switchCompat2, materialToolbar, textView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the results above was null. i still holds the ID of that view,
        // and getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The base class is given the layout to inflate, and createBinding runs against that inflated
     * view.
     */
    public SettingFragment() {
        super(R.layout.fragment_settings);
    }

    /**
     * The checked-change listeners are attached before setChecked is called. The initial
     * setChecked calls therefore go through ShowMoodCheckListener and ShowQuoteCheckListener
     * whenever the stored value differs from the switch's current state. swEnableSkipSelectionMood
     * shows the inverse of prefShowChangeMood: with no stored value the default true leaves it
     * unchecked. swSkipQuote shows prefShowQuote as stored: with no stored value the default true
     * leaves it checked. Changing either mapping also changes what the listeners receive on first
     * bind.
     */
    @Override
    public final void onViewReady() {
        ((SettingBinding) binding).toolbar.setNavigationOnClickListener(new DialogActionListener(this, 1));
        ((SettingBinding) binding).swEnableSkipSelectionMood.setOnCheckedChangeListener(new ShowMoodCheckListener(this));
        ((SettingBinding) binding).swSkipQuote.setOnCheckedChangeListener(new ShowQuoteCheckListener(this));
        ((SettingBinding) binding).buttonChangeTheme.setOnClickListener(new NavigationClickListener(this, 0));
        ((SettingBinding) binding).buttonChangeNorvodex.setOnClickListener(new NorvodexClickListener(this));
        ((SettingBinding) binding).buttonChangeMoodStyle.setOnClickListener(new MoodClickListener(this));
        ((SettingBinding) binding).buttonNotification.setOnClickListener(new NotificationsClickListener(this));
        ((SettingBinding) binding).buttonExport.setOnClickListener(new ExportClickListener(this));
        ((SettingBinding) binding).buttonLanguage.setOnClickListener(new OptionClickListener(this, 1));
        ((SettingBinding) binding).buttonRate.setOnClickListener(new ActionClickListener(this, 1));
        ((SettingBinding) binding).buttonShare.setOnClickListener(new SettingsActionListener(this, 2));
        ((SettingBinding) binding).buttonLikeFb.setOnClickListener(new app.dialog.OptionClickListener(this, 2));
        ((SettingBinding) binding).buttonMoreApp.setOnClickListener(new RateClickListener(this, 2));
        ((SettingBinding) binding).buttonFeedback.setOnClickListener(new DatePickerClickListener(this, 2));
        ((SettingBinding) binding).buttonPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));
        ((SettingBinding) binding).buttonSync.setOnClickListener(new MenuClickListener(this, 1));

        ((SettingBinding) binding).tvVersion.setText(getString(R.string.format_setting_version, "1.5"));
        ((SettingBinding) binding).swEnableSkipSelectionMood.setChecked(!preferences.getBoolean("prefShowChangeMood", true));
        ((SettingBinding) binding).swSkipQuote.setChecked(preferences.getBoolean("prefShowQuote", true));
    }
}
