/*
 * Holds a double, a long, a string and two ints, all public.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class PP {
    public double pa;
    public long pp;
    public String po;
    public int pt;
    public int ut;
}
