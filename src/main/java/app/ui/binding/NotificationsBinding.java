/*
 * Gathers the notification settings screen's views: an ad container and group, three tappable
 * rows, two switches, the toolbar and the reminder time label. The constructor takes ten views but
 * fills twelve fields, because each switch is stored under two names. getRoot returns the
 * LinearLayout root that the owner attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_notifications. The fragment reads the switches as swPin and
 * swDailyNotification, its click listeners as pinNotificationSwitch and dailyNotificationSwitch:
 * both names hold the same views.
 */
public final class NotificationsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final FrameLayout adsGroup;
    public final LinearLayout buttonChangeTime;
    public final LinearLayout buttonDailyReminder;
    public final LinearLayout buttonPin;
    public final SwitchCompat swDailyNotification;
    public final SwitchCompat dailyNotificationSwitch;
    public final SwitchCompat swPin;
    public final SwitchCompat pinNotificationSwitch;
    public final MaterialToolbar toolbar;
    public final TextView tvReminderTime;

    /**
     * Arguments are stored in the order given, and swDailyNotification comes before swPin. Both
     * are SwitchCompat, so swapping them compiles but leaves each field holding the other
     * setting's switch.
     */
    public NotificationsBinding(LinearLayout rootView, FrameLayout adsContainer, FrameLayout adsGroup, LinearLayout buttonChangeTime, LinearLayout buttonDailyReminder, LinearLayout buttonPin, SwitchCompat swDailyNotification, SwitchCompat swPin, MaterialToolbar toolbar, TextView tvReminderTime) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.buttonChangeTime = buttonChangeTime;
        this.buttonDailyReminder = buttonDailyReminder;
        this.buttonPin = buttonPin;
        this.swDailyNotification = swDailyNotification;
        // The alias is filled from the same parameter, so checking dailyNotificationSwitch also
        // checks swDailyNotification.
        this.dailyNotificationSwitch = swDailyNotification;
        this.swPin = swPin;
        // The pin switch is paired the same way: a toggle made through pinNotificationSwitch is
        // seen through swPin.
        this.pinNotificationSwitch = swPin;
        this.toolbar = toolbar;
        this.tvReminderTime = tvReminderTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
