/*
 * Holds one string and four numbers; toString prints all five fields in declaration order.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class PI {
    public String o;
    public long pT;
    public long pET;
    public int t;
    public long s;

    @Override public String toString() {
        return "PI{" + "o='" + o + '\'' + ", pT=" + pT + ", pET=" + pET + ", t=" + t + ", s="
            + s + '}';
    }
}
