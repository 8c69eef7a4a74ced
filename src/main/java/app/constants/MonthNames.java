/*
 * Holds two statics: NAMES, indexed from 0 for January to 11 for December, and baseUrl, a mutable
 * string with no default.
 */
package app.constants;

/**
 * Month names for display, January first, and the app server's base URL chosen at start.
 */
public class MonthNames {

    public static final String[] NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * Set by App.onCreate before the Retrofit client is built.
     */
    public static String baseUrl;
}
