/*
 * Wraps android.util.Log, adding a LKMAPSDK_ prefix to tags and a global switch. d, e and i log
 * only while enabled, which stays false until setLogEnable(true); dforce always logs.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

import android.util.Log;

public final class LKMapSDKLog {
	private static final String LOG_FORMAT =  "LKMAPSDK_";
	/**
	 * Shared by every call and false by default.
	 */
	public static boolean enabled;

	public static void d(String tag, String message){
		if(enabled){
			Log.d(LOG_FORMAT + tag, message);
		}
	}
	public static void d(String tag, String message, Throwable tr) {
		if(enabled) {
			Log.d(LOG_FORMAT + tag, message, tr);
		}
	}

	public static void dforce(String tag, String message) {
		Log.d(LOG_FORMAT + tag, message);
	}

	/**
	 * Unlike the two-argument dforce, this overload logs at error level.
	 */
	public static void dforce(String tag, String message, Throwable tr) {
		Log.e(LOG_FORMAT + tag, message, tr);
	}

	public static void e(String tag, String message){
		if(enabled){
			Log.e(LOG_FORMAT+tag, message);
		}
	}
	public static void e(String tag, String message, Throwable tr) {
		if (enabled) {
			Log.e(LOG_FORMAT + tag, message, tr);
		}
	}

	public static void i(String tag, String message){
		if(enabled){
			Log.i(LOG_FORMAT+tag, message);
		}
	}
	public static void i(String tag, String message, Throwable tr) {
		if (enabled) {
			Log.i(LOG_FORMAT + tag, message, tr);
		}
	}

	public static void setLogEnable(boolean isEnable) {
		enabled = isEnable;
	}
}
