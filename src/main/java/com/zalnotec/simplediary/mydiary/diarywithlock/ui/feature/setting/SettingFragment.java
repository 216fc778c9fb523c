/*
 * Turns the inflated settings layout into a SettingBinding and connects it to behaviour.
 * createBinding looks up each required child view in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. onViewReady casts the inherited binding
 * to SettingBinding, gives the toolbar, both switches and every row button a listener object built
 * around this fragment, shows the version text, and sets the two switches from stored preferences.
 * It therefore works only after the binding field holds the SettingBinding built here and
 * preferences has been assigned.
 */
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

public class SettingFragment extends BaseHiltFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read in onViewReady, so it must be assigned before onViewReady runs.
     */
    public PrefsManager preferences;

    /**
     * Each lookup sits inside the previous one's non-null check, so the first missing view stops
     * the search and later IDs are never looked up. The root view is cast to LinearLayout for the
     * binding, so a layout whose root is another type fails with a ClassCastException rather than
     * with the message at the end.
     */
    @Override
    public final ViewBinding createBinding() {
        // requireView throws IllegalStateException when the fragment has no view yet, so this
        // method can only run after the layout has been inflated.
        View rootView = requireView();
        // id is updated before every check, so the exception below names the view that failed and
        // not a later one.
        int id = R.id.adsContainer;
        // findChildViewById searches the views under the root and returns null when none carries
        // the ID; such a null is the only way control reaches the throw at the end.
        FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, R.id.adsContainer);
        if (adsContainer != null) {
            id = R.id.adsGroup;
            FrameLayout adsGroup = ViewBindings.findChildViewById(rootView, R.id.adsGroup);
            if (adsGroup != null) {
                id = R.id.buttonChangeMoodStyle;
                LinearLayout buttonChangeMoodStyle = ViewBindings.findChildViewById(rootView, R.id.buttonChangeMoodStyle);
                if (buttonChangeMoodStyle != null) {
                    id = R.id.buttonChangeNorvodex;
                    LinearLayout buttonChangeNorvodex = ViewBindings.findChildViewById(rootView, R.id.buttonChangeNorvodex);
                    if (buttonChangeNorvodex != null) {
                        id = R.id.buttonChangeTheme;
                        LinearLayout buttonChangeTheme = ViewBindings.findChildViewById(rootView, R.id.buttonChangeTheme);
                        if (buttonChangeTheme != null) {
                            id = R.id.buttonExport;
                            LinearLayout buttonExport = ViewBindings.findChildViewById(rootView, R.id.buttonExport);
                            if (buttonExport != null) {
                                id = R.id.buttonFeedback;
                                LinearLayout buttonFeedback = ViewBindings.findChildViewById(rootView, R.id.buttonFeedback);
                                if (buttonFeedback != null) {
                                    id = R.id.buttonLanguage;
                                    LinearLayout buttonLanguage = ViewBindings.findChildViewById(rootView, R.id.buttonLanguage);
                                    if (buttonLanguage != null) {
                                        id = R.id.buttonLikeFb;
                                        LinearLayout buttonLikeFb = ViewBindings.findChildViewById(rootView, R.id.buttonLikeFb);
                                        if (buttonLikeFb != null) {
                                            id = R.id.buttonMoreApp;
                                            LinearLayout buttonMoreApp = ViewBindings.findChildViewById(rootView, R.id.buttonMoreApp);
                                            if (buttonMoreApp != null) {
                                                id = R.id.buttonNotification;
                                                LinearLayout buttonNotification = ViewBindings.findChildViewById(rootView, R.id.buttonNotification);
                                                if (buttonNotification != null) {
                                                    id = R.id.buttonPremium;
                                                    // Required in the layout, but not kept in the binding
                                                    LinearLayout buttonPremium = ViewBindings.findChildViewById(rootView, R.id.buttonPremium);
                                                    // A missing buttonPremium therefore stops the chain
                                                    // here, before buttonPrivacyPolicy and every later
                                                    // view are looked up.
                                                    if (buttonPremium != null) {
                                                        id = R.id.buttonPrivacyPolicy;
                                                        LinearLayout buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.buttonPrivacyPolicy);
                                                        if (buttonPrivacyPolicy != null) {
                                                            // Worked case: with buttonRate removed from the
                                                            // layout, id becomes R.id.buttonRate here, the
                                                            // lookup below returns null, this test fails, and
                                                            // the throw reports buttonRate even though the
                                                            // thirteen views before it were found.
                                                            id = R.id.buttonRate;
                                                            LinearLayout buttonRate = ViewBindings.findChildViewById(rootView, R.id.buttonRate);
                                                            if (buttonRate != null) {
                                                                id = R.id.buttonShare;
                                                                LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, R.id.buttonShare);
                                                                if (buttonShare != null) {
                                                                    id = R.id.buttonSync;
                                                                    LinearLayout buttonSync = ViewBindings.findChildViewById(rootView, R.id.buttonSync);
                                                                    if (buttonSync != null) {
                                                                        // The two SwitchCompat lookups come after all the
                                                                        // row buttons, so a missing row button is reported
                                                                        // before any missing switch.
                                                                        id = R.id.swEnableSkipSelectionMood;
                                                                        SwitchCompat swEnableSkipSelectionMood = ViewBindings.findChildViewById(rootView, R.id.swEnableSkipSelectionMood);
                                                                        if (swEnableSkipSelectionMood != null) {
                                                                            id = R.id.swSkipQuote;
                                                                            SwitchCompat swSkipQuote = ViewBindings.findChildViewById(rootView, R.id.swSkipQuote);
                                                                            if (swSkipQuote != null) {
                                                                                id = R.id.toolbar;
                                                                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    id = R.id.tvVersion;
                                                                                    TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
                                                                                    // Reached only when all twenty lookups, the ad
                                                                                    // frames and the toolbar included, returned a view.
                                                                                    if (tvVersion != null) {
                                                                                        // Argument order must match the SettingBinding
                                                                                        // constructor. buttonPremium is checked but not
                                                                                        // passed in.
                                                                                        return new SettingBinding((LinearLayout) rootView, adsContainer, adsGroup, buttonChangeMoodStyle, buttonChangeNorvodex, buttonChangeTheme, buttonExport, buttonFeedback, buttonLanguage, buttonLikeFb, buttonMoreApp, buttonNotification, buttonPrivacyPolicy, buttonRate, buttonShare, buttonSync, swEnableSkipSelectionMood, swSkipQuote, toolbar, tvVersion);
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
        // Reached only when one of the results above was null. id still holds the ID of that view,
        // and getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout ID goes to the base class; createBinding expects the views of that layout, so
     * changing the layout means changing the lookups too.
     */
    public SettingFragment() {
        super(R.layout.fragment_settings);
    }

    /**
     * Every line casts the binding to SettingBinding, so it must hold the object createBinding
     * returned. Check listeners are attached before the setChecked calls, so those calls notify
     * them whenever the stored value differs from the switch's current state. The mood switch
     * shows the inverse of prefShowChangeMood: with the key unset, the default true leaves it
     * unchecked, while prefShowQuote is shown as stored and defaults to checked. The version line
     * fills the format_setting_version string with the text "1.5".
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
