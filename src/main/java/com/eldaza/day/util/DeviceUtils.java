/*
 * Collects device facts: a display name for the model, the first non-loopback IP address of a
 * chosen family, and a reflective switch of status-bar icon darkness through the
 * MiuiWindowManager$LayoutParams class. The three static methods share no state. The address and
 * status-bar methods swallow every exception and fall back to "" or false instead of throwing.
 */
package com.eldaza.day.util;

import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import com.jaredrummler.android.device.DeviceName;

public class DeviceUtils {
    /**
     * Takes the name DeviceName reports and swaps in a fixed display name for each listed model
     * code. For example, "ONEPLUS A3010" comes back as "ONEPLUS 3T", while any code not listed is
     * returned unchanged. The codes OD105 and OD103 share one name.
     */
    public static String getDeviceModel() {
        String model = DeviceName.getDeviceName();
        switch (model) {
            case "ONEPLUS A3010":
                return "ONEPLUS 3T";
            case "PLK-UL00":
                return "荣耀 7";
            case "H60-L01":
                return "荣耀 6";
            case "SCL-AL00":
                return "荣耀 4";
            case "FRD-AL10":
                return "荣耀 8";
            case "DUK-AL20":
                return "荣耀 V9";
            case "EVA-AL00":
                return "P9";
            case "VIE-AL10":
                return "华为P9 Plus";
            case "MHA-AL00":
                return "Mate 9";
            case "NEM-AL10":
                return "荣耀畅玩5C";
            case "BND-AL10":
                return "荣耀畅玩7X";
            case "KIW-AL10":
                return "荣耀畅玩5x";
            case "1505-A02":
                return "N4S";
            case "8676-M01":
                return "大神 NOTE3";
            case "OD105":
            case "OD103":
                return "坚果 PRO";
            case "OS105":
                return "坚果PRO 2";
            case "SM901":
                return "Smartisan M1";
            case "SM919":
                return "Smartisan M1L";
            case "NX531J":
                return "nubia Z11";
            case "NX563J":
                return "nubia Z17";
            case "E6533":
                return "Xperia Z3+ Dual";
            case "E6653":
                return "Xperia Z5";
            case "G8142":
                return "Xperia XZ Premium";
        }
        return model;
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback address of the asked family, so the result depends on that order when several
     * interfaces are up. The family is told apart by text alone: any ':' means IPv6. Returns ""
     * when nothing matches or when any exception is thrown, including one from the enumeration
     * itself.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // Example: in "fe80::1%wlan0" the '%' is at index 7, so the result
                                // is "fe80::1" upper-cased to "FE80::1". An address without a zone
                                // is only upper-cased.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * MIUI status bar dark mode
     *
     * @param window window
     * @param dark   flag
     * @return true on success
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        // Stays false unless every reflective step below succeeds, so a null window, or a platform
        // without the looked-up class, field or method, gives false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so getInt ignores its argument and reads the class
                // constant.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏图标将要变成黑色
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//状态栏图标将要变成白色
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
