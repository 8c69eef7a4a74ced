/*
 * Pairs one PI with one AU; both are null until assigned.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class LG {
    public PI pi;
    public AU au;

    @Override public String toString() {
        return "LG{" + "au=" + au + ", pi=" + pi + '}';
    }
}
