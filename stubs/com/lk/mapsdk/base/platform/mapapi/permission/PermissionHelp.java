/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * The user code is the package name alone: the stand-in reads no signing certificate.
 */
package com.lk.mapsdk.base.platform.mapapi.permission;

import android.content.Context;

import java.security.SecureRandom;

public class PermissionHelp {

    public static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static final SecureRandom random = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    public static String getMapSdkUserMCode(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
