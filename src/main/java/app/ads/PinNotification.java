/*
 * Shows and clears an ongoing notification with a custom layout whose add and close buttons
 * broadcast to PinTaskReceiver. The shown notification's id is kept in prefs under
 * prefIdPinNotification, with 0 meaning none, so cancelPinNotification knows what to remove.
 * showPinNotification does nothing when the pref is off, clears any earlier one, makes sure the
 * channel exists and posts with fixed id 1000000.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.PinTaskReceiver;

import prefs.PrefsManager;

public final class PinNotification {

    public static void cancelPinNotification(Context context, PrefsManager prefs) {
        int id = prefs.getInt("prefIdPinNotification", 0);
        // Only a stored id above 0 is cancelled, and resetting it to 0 makes a second call do
        // nothing.
        if (id > 0) {
            androidx.core.app.NotificationManagerCompat.from(context).cancel(null, id);
            prefs.put("prefIdPinNotification", 0);
        }
    }

    public static void showPinNotification(Context context, PrefsManager prefs) {
        // The notification is on unless the user turned it off.
        if (prefs.getBoolean("prefEnablePinNotification", true)) {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.create_remote_notification);
            // The add button and a tap on the body (below) both send actionCreateTask with request
            // code 1.
            view.setOnClickPendingIntent(R.id.buttonAdd, createTaskIntent(context));
            Intent closeIntent = new Intent(context, PinTaskReceiver.class);
            closeIntent.setAction("actionCancelPinTask");
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            // The close button sends actionCancelPinTask with request code 2, apart from the
            // create intent.
            view.setOnClickPendingIntent(R.id.buttonClose, PendingIntent.getBroadcast(context, 2, closeIntent,
                    flags));
            // The earlier notification is cleared and its stored id reset before the new one is
            // posted.
            cancelPinNotification(context, prefs);
            NotificationManager manager = createNotificationManager(context);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This channel id has to match the channel that createNotificationManager makes on O
            // and above.
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "foreground_channel_id");
            builder.setSmallIcon(R.drawable.ic_noti_small);
            builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.pink));
            builder.setCustomContentView(view);
            builder.setContentIntent(createTaskIntent(context));
            // From O onward the channel's sound is used and this setting has no effect.
            builder.setSound(soundUri);
            // Ongoing means the user cannot swipe it away; the close button is the way to remove
            // it.
            builder.setOngoing(true);
            int notificationId = 1000000;
            manager.notify(notificationId, builder.build());
            // The stored id is the one just posted, so cancelPinNotification can remove it.
            prefs.put("prefIdPinNotification", 1000000);
        }
    }

    public static PendingIntent createTaskIntent(Context context) {
        Intent intent = new Intent(context, PinTaskReceiver.class);
        intent.setAction("actionCreateTask");
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, 1, intent, flags);
    }

    public static NotificationManager createNotificationManager(Context context) {
        // "notification" is the NotificationManager system service name.
        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getResources().getString(R.string.app_name);
            // Once the channel exists, creating it again does not
            // change the importance the user set.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("foreground_channel_id", channelName, importance);
            channel.setShowBadge(true);
            // The content shows on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

}
