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

/**
 * Handles actions from the pinned notification: opening a new task, or dismissing the pin until
 * 22:00 the next day.
 */
public class PinTaskReceiver extends BaseTaskReceiver {

    public PrefsManager sharePref;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null context, intent or action is ignored. super.onReceive has already run by then.
        if (context == null || intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "actionCreateTask":
                // The action is saved before either branch runs, so it is recorded whether
                // MainActivity is in front or not.
                sharePref.putString("prefAction", "actionCreateTask");
                if (MainActivity.isResumed) {
                    // Local broadcast of ACTION_GOTO_ACTION to the matching registered receivers
                    h1.a_2 broadcastManager = h1.a_2.a(context);
                    Intent gotoIntent = new Intent("ACTION_GOTO_ACTION");
                    // Every read of c and every write to d happens under lock b.
                    synchronized (broadcastManager.b) {
                        String gotoAction = gotoIntent.getAction();
                        String type = gotoIntent.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
                        Uri data = gotoIntent.getData();
                        String scheme = gotoIntent.getScheme();
                        Set<String> categories = gotoIntent.getCategories();
                        boolean debug = (gotoIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                        if (debug) {
                            Log.v("LocalBroadcastManager",
                                    "Resolving type " + type + " scheme " + scheme + " of intent " + gotoIntent);
                        }
                        // If no entries exist for the action, nothing is queued and no handler
                        // message is sent.
                        ArrayList entries = broadcastManager.c.get(gotoIntent.getAction());
                        if (entries != null) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "Action list: " + entries);
                            }
                            ArrayList<h1.a_2.c_2> receivers = null;
                            for (int index = 0; index < entries.size(); index++) {
                                h1.a_2.c_2 receiverRecord = (h1.a_2.c_2) entries.get(index);
                                if (debug) {
                                    Log.v("LocalBroadcastManager", "Matching against filter " + receiverRecord.a);
                                }
                                // A record whose c is set was already taken in this pass. It is
                                // skipped so it is not added twice.
                                if (receiverRecord.c) {
                                    if (debug) {
                                        Log.v("LocalBroadcastManager", "  Filter's target already added");
                                    }
                                } else {
                                    int match = receiverRecord.a.match(gotoAction, type, scheme, data, categories,
                                            "LocalBroadcastManager");
                                    // A negative result is a miss. The log below maps -4 to
                                    // category, -3 to action, -2 to data and -1 to type.
                                    if (match >= 0) {
                                        if (debug) {
                                            Log.v("LocalBroadcastManager",
                                                    "  Filter matched!  match=0x" + Integer.toHexString(match));
                                        }
                                        if (receivers == null) {
                                            receivers = new ArrayList<>();
                                        }
                                        receivers.add(receiverRecord);
                                        receiverRecord.c = true;
                                    } else if (debug) {
                                        Log.v("LocalBroadcastManager",
                                                "  Filter did not match: " + (match != -4
                                                ? match != -3
                                                ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data"
                                                : "action" : "category"));
                                    }
                                }
                            }
                            // Flags are cleared only after the whole scan. If they stayed set,
                            // these records would be skipped on every later broadcast.
                            if (receivers != null) {
                                for (int index = 0; index < receivers.size(); index++) {
                                    receivers.get(index).c = false;
                                }
                                broadcastManager.d.add(new h1.a_2.b_2(gotoIntent, receivers));
                                // Message 1 is sent only if none is pending, so broadcasts queued
                                // back to back share one handler pass.
                                if (!broadcastManager.e.hasMessages(1)) {
                                    broadcastManager.e.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                } else {
                    Intent newIntent = new Intent(context, PolicyActivity.class);
                    // A receiver context is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
                break;

            case "actionCancelPinTask":
                PinNotification.cancelPinNotification(context, sharePref);
                // Only the day and the hour change; minutes and seconds come from the returned
                // calendar. Example: the 5th at 09:30 gives an alarm on the 6th at 22:30.
                Calendar calendar = DateFormatter.getCalendar();
                calendar.add(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                // TimeReceiver, which handles actionPushNextDayPin, is enabled before the alarm is
                // set.
                AppUtils.enableComponent(context.getApplicationContext(), TimeReceiver.class);
                AlarmManager alarmMgr = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                AlarmHelper.scheduleAlarm(context, alarmMgr, calendar.getTimeInMillis(), "actionPushNextDayPin", 1);
                break;
        }
    }
}
