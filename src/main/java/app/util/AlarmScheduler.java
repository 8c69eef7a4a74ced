/*
 * Schedules, looks up and cancels one-shot broadcasts to AlarmReceiver at a wall-clock time. Each
 * alarm is a broadcast PendingIntent whose request code is the minute of the day of its time, so
 * alarms are told apart only by minute of day, never by date. scheduleAlarm and cancelAlarm move a
 * time that has already passed one day ahead before building the intent, while hasAlarm uses the
 * time as given.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.eldaza.day.receiver.AlarmReceiver;

import org.joda.time.DateTime;

public class AlarmScheduler {
    public static void cancelAlarm(Context context, long time) {
        PendingIntent alarmIntent = buildAlarmIntent(context,
                System.currentTimeMillis() > time ? time + AlarmManager.INTERVAL_DAY : time);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        // Cancelling the PendingIntent as well as the alarm makes a later hasAlarm for that minute
        // return false.
        alarmIntent.cancel();
    }

    public static boolean hasAlarm(Context context, long time) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_NO_CREATE returns null instead of creating an intent, so this only checks for a
            // live one; 07:30 on any date looks up request code 450.
            pi = PendingIntent.getBroadcast(context, new DateTime(time).getMinuteOfDay(), intent, PendingIntent.FLAG_NO_CREATE| PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, new DateTime(time).getMinuteOfDay(), intent, PendingIntent.FLAG_NO_CREATE);
        }

        return pi != null;
    }

    private static PendingIntent buildAlarmIntent(Context context, long time) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT reuses an existing intent for the same minute, so scheduling
            // that minute again replaces the earlier alarm instead of adding a second one.
            pi = PendingIntent.getBroadcast(context, new DateTime(time).getMinuteOfDay(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, new DateTime(time).getMinuteOfDay(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pi;
    }

    @TargetApi(23)
    public static void scheduleAlarm(Context context, long time) {
        // A past time moves one day ahead, e.g. 08:00 requested at 09:00 fires at 08:00 the next
        // day.
        if (System.currentTimeMillis() > time) {
            time += AlarmManager.INTERVAL_DAY;
        }

        AppLog.debug("AlarmHelper", "time: " + DateFormats.formatMillis(time, "yyyyMMdd HH:mm:ss"));

        PendingIntent alarmIntent = buildAlarmIntent(context, time);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.RTC, time, alarmIntent);
    }
}
