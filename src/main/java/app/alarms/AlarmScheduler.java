/*
 * Schedules exact wake-up alarms that deliver an ACTION_DELAY_MET intent for a work spec to
 * SystemAlarmService. scheduleAlarm looks up the system id stored for the work spec. If one
 * exists, it cancels and re-sets the alarm under that id; otherwise it takes a new id from a
 * persisted counter, records the mapping and then sets the alarm. cancelAlarm and setAlarm build
 * the same intent and use the system id as request code, so a PendingIntent made by one is matched
 * by the other.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

public final class AlarmScheduler {
   public static final String TAG = Logger.tagWithPrefix("Alarms");

   /**
    * Reusing the stored id keeps one request code per work spec. Cancelling first clears any alarm
    * already pending under that code before the new trigger time is set.
    */
   public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
      WorkDatabase database = workManager.getWorkDatabase();
      SystemIdInfoDao systemIdInfoDao = database.systemIdInfoDao();
      SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
      if(systemIdInfo != null) {
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
      } else {
         int currentId;
         // The class lock plus the transaction stop two callers in this process from reading the
         // same counter value and handing out one id twice.
         synchronized(IdGenerator.class) {
            database.beginTransaction();
            try {
               // A missing counter starts at 0. The id handed out is the stored value, and the
               // stored value becomes the next one: stored 5 gives this alarm id 5 and stores 6.
               Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
               if(storedId != null) {
                  currentId = storedId.intValue();
               } else {
                  currentId = 0;
               }

               int nextId;
               // At Integer.MAX_VALUE the counter wraps to 0 instead of overflowing to a negative
               // number.
               if(currentId != Integer.MAX_VALUE) {
                  nextId = currentId + 1;
               } else {
                  nextId = 0;
               }

               PreferenceDao preferenceDao = database.preferenceDao();
               Preference preference = new Preference("next_alarm_manager_id", nextId);
               preferenceDao.insertPreference(preference);
               // Without this call, endTransaction rolls back the counter write and the same id
               // would be handed out again.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         }

         systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, currentId));
         setAlarm(context, workSpecId, currentId, triggerAtMillis);
      }

   }

   public static void cancelAlarm(Context context, String workSpecId, int systemId) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      int flags;
      // FLAG_IMMUTABLE is only added from API 23, where the constant exists.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
      } else {
         flags = PendingIntent.FLAG_NO_CREATE;
      }

      // With FLAG_NO_CREATE this returns null when no matching PendingIntent exists, so nothing is
      // cancelled for an alarm that was never set.
      PendingIntent pendingIntent = PendingIntent.getService(context, systemId,
            new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId), flags);
      if(pendingIntent != null && alarmManager != null) {
         Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{workSpecId, Integer.valueOf(systemId)}));
         alarmManager.cancel(pendingIntent);
      }

   }

   public static void setAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      int flags;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
      } else {
         flags = PendingIntent.FLAG_UPDATE_CURRENT;
      }

      // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and intent and
      // replaces its extras, so re-setting keeps a single alarm per system id.
      PendingIntent pendingIntent = PendingIntent.getService(context, systemId,
            new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId), flags);
      if(alarmManager != null) {
         // RTC_WAKEUP reads triggerAtMillis as wall-clock epoch milliseconds and wakes the device
         // when it fires.
         alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
      }

   }
}
