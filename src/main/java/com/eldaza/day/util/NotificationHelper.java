/*
 * Posts the app's notifications on one channel id, created on Android O and above before each post
 * with minimum importance, no vibration and no badge. showTodayNotification posts a fixed reminder
 * under id 3. showNotificationWithIntent posts a notification under the caller's id, plus a second
 * one under id 0 built from the same title, content and PendingIntent. cancel removes one id.
 * Creating the channel again with the same id on each call is accepted by the platform.
 */
package com.eldaza.day.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.a.ac;

import com.eldaza.day.R;
import com.eldaza.day.record.RecordActivity;

public class NotificationHelper {

    public static void showTodayNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and above the channel must exist before the post, since a notification on a missing
        // channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.eldaza.text.notification";
            CharSequence name = context.getString(R.string.app_real_name);
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
            nm.createNotificationChannel(notificationChannel);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and refresh the same
        // PendingIntent to RecordActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, RecordActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The content text comes from the "notify_desc" preference and falls back to the
        // R.string.record_today text when that preference is unset.
        Notification notification = new ac.c_2(context, "com.eldaza.text.notification")
                .a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_real))
                .a(R.drawable.ic_stat_notify)
                .a(true)
                .a((CharSequence) android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("notify_desc", context.getString(R.string.record_today)))
                .b(context.getString(R.string.click_into_diary))
                .a(true)
                .c(Notification.PRIORITY_MIN)
                .a(0L)
                .a(pendingIntent)
                .b(false)
                .a();
        // Fixed id 3, so each call replaces the previous reminder, and showNotificationWithIntent
        // with id 3 would replace it as well.
        nm.notify(3, notification);
    }

    public static void showNotification(Context context, String title, String content) {
        // Defaults are id 1, not ongoing, groupAlert true, and the RecordActivity intent.
        showNotificationWithIntent(context, title, content, 1, false, true, null);
    }

    public static void showNotificationWithIntent(Context context, String title,
                                                  String content, int id, boolean ongoing,
                                                  boolean groupAlert, Intent intent) {
        // A null intent falls back to opening RecordActivity.
        if (intent == null) {
            intent = new Intent(context, RecordActivity.class);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.app_real_name);
            NotificationChannel notificationChannel = new NotificationChannel("com.eldaza.text.notification", name, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
            nm.createNotificationChannel(notificationChannel);
        }

        // The request code is the notification id, so notifications with different ids get
        // separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The two builders get the same arguments except the d(...) flag, which is false here and
        // true for the second one. Only this one also carries an ac.b_2 holding the content.
        ac.c_2 builder = new ac.c_2(context, "com.eldaza.text.notification")
                .a(R.drawable.ic_stat_notify)
                .a((CharSequence) title)
                .b(content)
                .a(ongoing)
                .d(false)
                .a(new ac.b_2().a(content))
                .a(pendingIntent)
                .a("XXXXXX")
                .b(groupAlert);

        ac.c_2 summaryBuilder = new ac.c_2(context, "com.eldaza.text.notification")
                .a(R.drawable.ic_stat_notify)
                .a((CharSequence) title)
                .b(content)
                .a(ongoing)
                .d(true)
                .a(pendingIntent)
                .a("XXXXXX")
                .b(groupAlert);


        // Called on the first builder only, after its chain and before it is built.
        builder.b(4);
        nm.notify(id, builder.a());
        // The second notification always uses id 0, so each call replaces the previous one. A
        // caller passing id 0 has its first notification replaced by this one within the same
        // call.
        nm.notify(0, summaryBuilder.a());
    }

    public static void cancel(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the given id; the id-0 notification from showNotificationWithIntent stays
        // until cancelled with 0.
        nm.cancel(id);
    }
}
