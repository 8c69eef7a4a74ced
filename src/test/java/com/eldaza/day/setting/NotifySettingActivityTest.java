/*
 * Checks the daily reminder through the settings fragment found in R.id.layout_settings. Choosing
 * a time is followed through the shadow AlarmManager: the alarm is fired, the notification it
 * posts is read back, and the next day's alarm is checked. The reminder text preference is checked
 * for unpaid users, who are sent to the pay screen instead.
 */
package com.eldaza.day.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.record.RecordActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily reminder: setting a time schedules an alarm; when it fires, AlarmReceiver posts a
 * notification that opens the editor. The reminder text is behind the paid check.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {

    /**
     * commit, unlike apply, finishes the write before returning, so the flag is stored before any
     * screen reads it.
     */
    @Before
    public void acceptPrivacyNotice() {
        // As on the start screen; until then the paid screens open the privacy notice instead.
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).commit();
    }

    private NotifySettingActivity.NotifySettingFragment open() {
        NotifySettingActivity activity = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        // The settings fragment is looked up in the container it was added to,
        // R.id.layout_settings.
        return (NotifySettingActivity.NotifySettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layout_settings);
    }

    @Test
    public void reminderTimeSchedulesAlarmWhoseNotificationOpensTheEditor() {
        App app = App.getInstance();
        // The reminder is switched on before the screen opens.
        app.getPrefs().edit().putBoolean("notify", true).commit();
        NotifySettingActivity.NotifySettingFragment fragment = open();

        fragment.findPreference("notify_time").performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 21:30 on the picker; the positive button then confirms it, which schedules the
        // alarm.
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger time is read back in local time: hour 21, minute 30.
        DateTime at = new DateTime(alarm.getTriggerAtMs());
        assertEquals(21, at.getHourOfDay());
        assertEquals(30, at.getMinuteOfHour());

        shadowOf(alarmManager).fireAlarm(alarm);
        // Firing delivers the alarm's broadcast, and idling the looper lets the receiver run.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1.
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertNotNull(notification);
        // The content intent's saved intent must open the editor.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecordActivity.class.getName(), opens.getComponent().getClassName());
        // AlarmReceiver has set up tomorrow's reminder at the same time of day.
        DateTime next = new DateTime(shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(DateTime.now().plusDays(1).getDayOfYear(), next.getDayOfYear());
        // The next alarm falls on tomorrow, 21 * 60 + 30 = 1290 minutes after midnight.
        assertEquals(21 * 60 + 30, next.getMinuteOfDay());
    }

    @Test
    public void reminderTextIsBehindThePaidCheck() {
        // No paid state is set, so the user counts as unpaid.
        NotifySettingActivity.NotifySettingFragment fragment = open();

        fragment.findPreference("notify_desc").performClick();

        // The tap on notify_desc starts PayActivity instead of editing the text.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }
}
