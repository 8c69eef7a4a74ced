package sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Joda-Time set-up for Android, called once from App.onCreate: Joda's default zone follows the
 * device's zone, also after the user changes it.
 */
public class ExternalInit {

    public static void init(Context context) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra("time-zone");
                DateTimeZone.setDefault(id == null ? DateTimeZone.forTimeZone(TimeZone.getDefault()) : DateTimeZone.forID(id));
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }
}
