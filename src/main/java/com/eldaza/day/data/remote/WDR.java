/*
 * Holds two strings and two ints, all public and null or zero until set.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class WDR {
    public String a;
    public String p;
    public int s;
    public int t;
}
