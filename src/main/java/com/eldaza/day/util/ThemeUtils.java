/*
 * Picks day or night mode and applies it through AppCompatDelegate. It stores the choice in the
 * "night" preference and in nightMode, then recreates the context if it is an Activity. With
 * "night_check" on, which is the default, the mode comes from a time window in preferences; with
 * it off, the stored "night" value is applied as is.
 */
package com.eldaza.day.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDelegate;

import org.b.a.b_2;

public class ThemeUtils {

    /**
     * Mirrors the last mode set by updateNightMode and stays false until that method first runs.
     */
    public static boolean nightMode = false;

    public static void updateNightMode(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int startH = pref.getInt("night_start_hour", 22);
        int startM = pref.getInt("night_start_minute", 0);
        int endH = pref.getInt("night_end_hour", 6);
        int endM = pref.getInt("night_end_minute", 0);


        // Goes to logNoop, so it prints nothing.
        LogUtil.logVerbose("ThemeUtil", "hour: " + pref.getBoolean("night", false) + nightMode);
        if (pref.getBoolean("night_check", true)) {
            b_2 now = b_2.a();
            LogUtil.logVerbose("ThemeUtil", "hour: " + now.j());
            // Bounds are hour*60+minute. With the defaults, day mode holds from 360 (06:00) up to
            // 1320 (22:00). If the end is after the start, night mode holds from the start up to
            // the end. If they are equal, night mode always applies.
            int start = startH * 60 + startM;
            int end = endH * 60 + endM;
            // Example: a start of 08:30 and an end of 17:00 give 510 and 1020. Since 510 < 1020, a
            // now.k() of 600 is not day, so night applies, while 1100 is day.
            boolean day = start < end ? (now.k() < start || now.k() >= end)
                    : (now.k() >= end && now.k() < start);
            if (day) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                pref.edit().putBoolean("night", false).apply();
                nightMode = false;
                // Every branch recreates, even when the mode did not change. A non-Activity
                // context only gets the new default mode and preference.
                recreateActivity(context);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                pref.edit().putBoolean("night", true).apply();
                nightMode = true;
                recreateActivity(context);
            }
        } else {
            // Manual mode writes back the value it just read, so only the delegate, the field and
            // the recreate change state.
            if (pref.getBoolean("night", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                pref.edit().putBoolean("night", true).apply();
                nightMode = true;
                recreateActivity(context);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                pref.edit().putBoolean("night", false).apply();
                nightMode = false;
                recreateActivity(context);
            }
        }
    }

    private static void recreateActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
