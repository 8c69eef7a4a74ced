/*
 * Handles the reminder alarm broadcast. When the "notify" preference is on, it posts a
 * notification unless a RecordActivity instance is alive, then books the next day's alarm at the
 * stored hour and minute. Each firing schedules the following one, so the daily chain continues
 * only while the preference stays on.
 */
package com.eldaza.day.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eldaza.day.R;
import com.eldaza.day.record.RecordActivity;

import app.util.AlarmScheduler;
import app.util.AppLog;
import app.util.NotificationHelper;

import org.joda.time.DateTime;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returning here also skips the rescheduling below, so no further alarm is booked once
        // "notify" is off.
        if (!preferences.getBoolean("notify", false)) {
            return;
        }
        if (RecordActivity.instanceCount>0){
            AppLog.info("AlarmReceiver", "record: " + RecordActivity.instanceCount);
        }else {
            String notifyText = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("notify_desc", context.getString(R.string.record_today));
            NotificationHelper.showSimpleNotification(context, notifyText,
                    context.getString(R.string.click_into_diary));
        }
        // schedule the next reminder at the saved hour and minute
        long time = preferences.getLong("notify_time_milli", 0);
        DateTime notifyDate = new DateTime(time);
        AlarmScheduler.scheduleAlarm(context, DateTime.now().plusDays(1).withHourOfDay(notifyDate.getHourOfDay())
                .withMinuteOfHour(notifyDate.getMinuteOfHour()).withSecondOfMinute(0).getMillis());
    }

}
