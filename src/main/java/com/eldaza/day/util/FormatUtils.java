/*
 * Small number-to-text helpers.
 */
package com.eldaza.day.util;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class FormatUtils {

    /**
     * Drops a trailing ".0": 3.0 gives "3", while 3.5 stays "3.5".
     */
    public static String doubleToString(double d){
        String text = String.valueOf(d);
        text = StringUtils.removeEnd(text, ".0");
        return text;
    }

    /**
     * Pads to at least two digits: 7 gives "07", and 123 stays "123".
     */
    public static String formatTwoDigits(int value){
        DecimalFormat decimalFormat = new DecimalFormat("#00");
        String result = decimalFormat.format(value).toString();
        return result;
    }
}
