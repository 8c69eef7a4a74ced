/*
 * Listens for the system broadcast sent when system dialogs close, logs the reason extra it
 * carries, and then records an unlock time through AppConfirmPatternActivity. register subscribes
 * this receiver and immediately asks that activity to show its lock if needed; unregister undoes
 * the subscription and must follow a register call.
 */
package com.eldaza.day.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.eldaza.day.lock.AppConfirmPatternActivity;

public class HomeWatcherReceiver extends BroadcastReceiver {

    public void register(Context context) {
        // Registering this very instance means unregister must be called on the same object;
        // unregistering a receiver never registered throws IllegalArgumentException.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        AppConfirmPatternActivity.showLockIfNeeded(context);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("HomeWatcherReceiver", "onReceive: action: " + action);
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = "";
            try {
                // A missing extra yields null, which the constant-first equals calls below
                // tolerate, so no branch matches.
                reason = intent.getStringExtra("reason");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("HomeWatcherReceiver", "reason: " + reason);
            if ("homekey".equals(reason)) {
                Log.i("HomeWatcherReceiver", "homekey");
            } else if ("recentapps".equals(reason)) {
                // 长按Home键 或者 activity切换键
                Log.i("HomeWatcherReceiver", "long press home key or activity switch");
            } else if ("lock".equals(reason)) {
                // 锁屏
                Log.i("HomeWatcherReceiver", "lock");
            } else if ("assist".equals(reason)) {
                Log.i("HomeWatcherReceiver", "assist");
            }

            // Runs for every dialog-closing broadcast, whatever the reason, including unknown or
            // missing ones.
            AppConfirmPatternActivity.markUnlockTime(context);
        }
    }
}
