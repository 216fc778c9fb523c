/*
 * Handles two broadcast actions from the pinned notification, after the base receiver's own
 * handling. actionCreateTask stores that action under prefAction. It then either signals a resumed
 * MainActivity through a local broadcast or starts PolicyActivity. actionCancelPinTask removes the
 * pin notification, enables TimeReceiver and sets an alarm with action actionPushNextDayPin, which
 * TimeReceiver handles by showing the pin again.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.receiver;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import app.ads.AlarmHelper;
import app.ads.AppUtils;
import app.ads.DateFormatter;
import app.ads.PinNotification;

import receiverbase.BaseTaskReceiver;

import prefs.PrefsManager;

public class PinTaskReceiver extends BaseTaskReceiver {

    /**
     * Preferences store written by actionCreateTask and passed to PinNotification; both actions
     * use it, so it must be non-null by the time the switch runs.
     */
    public PrefsManager sharePref;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Returns early on a null context, intent or action, since a switch on a null String
        // throws NullPointerException.
        if (context == null || intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "actionCreateTask":
                sharePref.putString("prefAction", "actionCreateTask");
                // When MainActivity is in the foreground it is reached by local broadcast rather
                // than by starting another activity.
                if (MainActivity.isResumed) {
                    // Local broadcast of ACTION_GOTO_ACTION to the matching registered receivers
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_GOTO_ACTION"));
                } else {
                    Intent newIntent = new Intent(context, PolicyActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
                break;

            case "actionCancelPinTask":
                PinNotification.cancelPinNotification(context, sharePref);
                // The pin comes back at 22:00 the next day. Example: the 5th at 09:30 gives an
                // alarm on the 6th at 22:00.
                Calendar calendar = DateFormatter.getCalendar();
                calendar.add(Calendar.DATE, 1);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 22, 0, 0);
                // TimeReceiver, which handles actionPushNextDayPin, is enabled before the alarm
                // for that action is set.
                AppUtils.enableComponent(context.getApplicationContext(), TimeReceiver.class);
                AlarmManager alarmMgr = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                AlarmHelper.scheduleAlarm(context, alarmMgr, calendar.getTimeInMillis(), "actionPushNextDayPin", 1);
                break;
        }
    }
}
