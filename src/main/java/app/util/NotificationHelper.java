/*
 * Posts notifications on one channel created at minimum importance on Android O and later, each
 * opening an activity through a PendingIntent with request code 0. showNotification posts the
 * given notification under its id plus a group summary under id 0 in the same group;
 * showDailyReminder posts a fixed ongoing reminder under id 3; showSimpleNotification calls
 * showNotification with id 1, tap-to-dismiss and the RecordActivity target.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.eldaza.day.R;
import com.eldaza.day.record.RecordActivity;

/**
 * 通知辅助类
 */
public class NotificationHelper {

    /**
     * 展示通知
     */
    public static void showNotification(Context context, String title, String text, int id, boolean ongoing, boolean widget, Intent intent) {
        // A null intent falls back to opening RecordActivity.
        if (intent == null) {
            intent = new Intent(context, RecordActivity.class);
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.example.text.notification",
                    context.getString(R.string.app_real_name),
                    NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);

            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every post.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later call whose intent matches an
        // earlier one in action, component and data reuses it and replaces its extras;
        // FLAG_IMMUTABLE is added only from M.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        // The child notification shows the full text when expanded through BigTextStyle and is
        // removed on tap only when widget is true.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.example.text.notification")
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing)
                .setGroupSummary(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(resultPendingIntent)
                .setGroup("XXXXXX")
                .setAutoCancel(widget);


        // The summary shares the group key, so the system can bundle the child under it.
        NotificationCompat.Builder builder1 = new NotificationCompat.Builder(context,
                "com.example.text.notification")
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing)
                .setGroupSummary(true)
                .setContentIntent(resultPendingIntent)
                .setGroup("XXXXXX")
                .setAutoCancel(widget);
        builder.setDefaults(4);

        //普通通知
        notificationManager.notify(id, builder.build());
        // The summary always uses id 0, so a caller passing id 0 has its child replaced by the
        // summary just after posting.
        notificationManager.notify(0, builder1.build());
    }

    /**
     * 记录提醒
     */
    public static void showDailyReminder(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.example.text.notification",
                    context.getString(R.string.app_real_name),
                    NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, RecordActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        // The fixed id 3 makes each call update the same reminder; its title comes from the
        // notify_desc preference, falling back to the record_today string when unset.
        notificationManager.notify(3, new NotificationCompat
                .Builder(context, "com.example.text.notification")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_real))
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setOngoing(true)
                .setContentTitle(PreferenceManager.getDefaultSharedPreferences(context).getString("notify_desc", context.getString(R.string.record_today)))
                .setContentText(context.getString(R.string.click_into_diary))
                .setOngoing(true)
                .setPriority(-2)
                .setWhen(0L)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(false)
                .build());
    }

    /**
     * 展示提醒通知
     */
    public static void showSimpleNotification(Context context, String title, String text) {
        showNotification(context, title, text, 1, false, true, null);
    }
}
