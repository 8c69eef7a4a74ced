/*
 * Holds five public values, the strings i, k and t and the longs sT and eT; toString prints all
 * five in declaration order.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class CR {
    public String i;
    public String k;
    public String t;
    public long sT;
    public long eT;

    @Override public String toString() {
        return "CR{" + "i='" + i + '\''
            + ", k='" + k + '\''
            + ", t='" + t + '\''
            + ", sT=" + sT
            + ", eT=" + eT
            + '}';
    }
}
