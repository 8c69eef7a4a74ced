/*
 * Static helpers that turn numbers into display strings.
 */
package app.util;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class NumberFormats {

    public static String formatTwoDigits(int value) {
        // The #00 pattern pads to at least two digits: 5 gives 05, while 123 stays 123.
        return new DecimalFormat("#00").format(value);
    }

    /**
     * 如果小数部分为0，则只返回整数部分.(eg: "80.0" -> "80", "80.2" -> "80.2", "1.0" -> "1")
     *
     * @param number 要转换成字符串的数值
     * @return 去掉末尾 ".0" 后的字符串
     */
    public static String trimDecimal(double number) {
        // String.valueOf uses exponent form for large values, so 1.0E7 does not end in .0 and is
        // returned unchanged.
        return StringUtils.removeEnd(String.valueOf(number), ".0");
    }
}
