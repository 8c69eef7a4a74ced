/*
 * Plain holder of two strings, two longs and one int. Each field carries the u627_2 annotation and
 * is reached through a getter and setter pair with no checks or derived values.
 */
package com.eldaza.day.sync;

import androidx.annotation.Keep;

import app.serial2.u627_2;

@Keep
public class WDSI {

    @u627_2
    private String dv;

    @u627_2
    private String id;

    @u627_2
    private long t;

    @u627_2
    private long sc;

    @u627_2
    private int d;

    public int getD() {
        return d;
    }

    public String getDv() {
        return dv;
    }

    public String getId() {
        return id;
    }

    public long getSc() {
        return sc;
    }

    public long getT() {
        return t;
    }

    public void setD(int d) {
        this.d = d;
    }

    public void setDv(String dv) {
        this.dv = dv;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSc(long sc) {
        this.sc = sc;
    }

    public void setT(long t) {
        this.t = t;
    }
}
