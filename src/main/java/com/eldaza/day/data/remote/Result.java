/*
 * Holds an int c and three strings, all public and unvalidated.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class Result {
    public int c;
    public String m;
    public String u;
    public String d;
}
