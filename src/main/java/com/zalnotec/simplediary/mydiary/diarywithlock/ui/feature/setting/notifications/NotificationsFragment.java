/*
 * Builds a NotificationsBinding from the notifications layout and sets up that screen.
 * createBinding checks nine child views in order and stops at the first missing one with a
 * NullPointerException naming it. onViewReady first loads a banner into the ad frames, then
 * attaches listeners built around this fragment to the toolbar and the three row buttons, and
 * fills both switches and the reminder time text from preferences. The binding field must hold the
 * NotificationsBinding built here, and preferences must be assigned, before onViewReady runs.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import app.norvodex.NorvoDexClickListener;
import app.norvodex.NorvoDexOptionClickListener;
import app.norvodex.SettingsClickListener;

import notifications.BackClickListener;
import notifications.BaseSettingsFragment;

import app.ui.binding.NotificationsBinding;

import app.ads.AdsHelper;

import androidx.viewbinding.ViewBinding;

import prefs.PrefsManager;

public class NotificationsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read in onViewReady, so it must be assigned before onViewReady runs.
     */
    public PrefsManager preferences;

    /**
     * Same check chain as the other screens: id tracks the view being checked for the error
     * message, and the root must be a LinearLayout.
     */
    @Override
    public final ViewBinding createBinding() {
        // requireView throws IllegalStateException before the view exists, so this runs only after
        // inflation.
        View rootView = requireView();
        int id = R.id.adsContainer;
        FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, R.id.adsContainer);
        if (adsContainer != null) {
            id = R.id.adsGroup;
            FrameLayout adsGroup = ViewBindings.findChildViewById(rootView, R.id.adsGroup);
            if (adsGroup != null) {
                id = R.id.buttonChangeTime;
                LinearLayout buttonChangeTime = ViewBindings.findChildViewById(rootView, R.id.buttonChangeTime);
                if (buttonChangeTime != null) {
                    id = R.id.buttonDailyReminder;
                    LinearLayout buttonDailyReminder = ViewBindings.findChildViewById(rootView, R.id.buttonDailyReminder);
                    if (buttonDailyReminder != null) {
                        id = R.id.buttonPin;
                        LinearLayout buttonPin = ViewBindings.findChildViewById(rootView, R.id.buttonPin);
                        if (buttonPin != null) {
                            id = R.id.swDailyNotification;
                            SwitchCompat swDailyNotification = ViewBindings.findChildViewById(rootView, R.id.swDailyNotification);
                            if (swDailyNotification != null) {
                                id = R.id.swPin;
                                SwitchCompat swPin = ViewBindings.findChildViewById(rootView, R.id.swPin);
                                if (swPin != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tvReminderTime;
                                        TextView tvReminderTime = ViewBindings.findChildViewById(rootView, R.id.tvReminderTime);
                                        if (tvReminderTime != null) {
                                            // Reached only after all nine lookups returned a view;
                                            // for example, with swPin absent, id would hold
                                            // R.id.swPin when the chain falls through, and the
                                            // message would name it.
                                            return new NotificationsBinding((LinearLayout) rootView, adsContainer, adsGroup, buttonChangeTime, buttonDailyReminder, buttonPin, swDailyNotification, swPin, toolbar, tvReminderTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout ID given to the base class must be the one whose views createBinding looks up.
     */
    public NotificationsFragment() {
        super(R.layout.fragment_notifications);
    }

    /**
     * The two switches get no check listeners in this method, so setting them here only reflects
     * stored state. Both default to checked when their keys are unset, and the reminder text reads
     * prefTimeDailyReminder as a String, showing "22:00" when none is stored.
     */
    @Override
    public final void onViewReady() {
        // The banner goes into adsContainer and adsGroup from the binding, so it relies on
        // createBinding having found both frames.
        AdsHelper.showBanner(requireContext(), ((NotificationsBinding) binding).adsContainer, ((NotificationsBinding) binding).adsGroup);
        ((NotificationsBinding) binding).toolbar.setNavigationOnClickListener(new BackClickListener(this, 0));
        ((NotificationsBinding) binding).buttonPin.setOnClickListener(new SettingsClickListener(this, 1));
        ((NotificationsBinding) binding).buttonDailyReminder.setOnClickListener(new NorvoDexClickListener(this, 1));
        ((NotificationsBinding) binding).buttonChangeTime.setOnClickListener(new NorvoDexOptionClickListener(this, 1));

        ((NotificationsBinding) binding).swPin.setChecked(preferences.getBoolean("prefEnablePinNotification", true));
        ((NotificationsBinding) binding).swDailyNotification.setChecked(preferences.getBoolean("prefEnableDailyNotification", true));
        ((NotificationsBinding) binding).tvReminderTime.setText(preferences.get("prefTimeDailyReminder", "22:00", String.class));
    }
}
