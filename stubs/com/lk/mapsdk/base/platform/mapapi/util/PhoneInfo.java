/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the device facts sent with the SDK's requests.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lk.mapsdk.base.platform.mapapi.initializer.SDKInitializerImpl;

import java.util.LinkedHashMap;

public class PhoneInfo {

    public static LinkedHashMap<String, Object> getPhoneInfoMap() {
        LinkedHashMap<String, Object> info = new LinkedHashMap<>();
        info.put("os", "android");
        info.put("os_version", Build.VERSION.SDK_INT);
        info.put("model", Build.MODEL);
        return info;
    }

    public static String getDeviceId() {
        Context context = SDKInitializerImpl.getSdkUserContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
