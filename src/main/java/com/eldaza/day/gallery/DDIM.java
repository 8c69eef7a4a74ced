/*
 * Plain entity for one row of the DDIM table: a nullable Long key plus five Gson-exposed fields
 * (three strings, a long and an int), read and written by DDIMDao through these getters and
 * setters.
 */
package com.eldaza.day.gallery;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

/**
 * Entity stored in the "DDIM" table.
 */
@Keep
public class DDIM {

    private Long id;

    @Expose
    private String u;
    @Expose
    private String s;
    @Expose
    private String us;
    @Expose
    private long dt;
    @Expose
    private int t;

    public DDIM() {
    }

    /**
     * Argument order matches the column order DDIMDao.readEntity reads, id first and t last.
     */
    public DDIM(Long id, String u, String s, String us, long dt,
            int t) {
        this.id = id;
        this.u = u;
        this.s = s;
        this.us = us;
        this.dt = dt;
        this.t = t;
    }

    public long getDt() {
        return dt;
    }

    public Long getId() {
        return id;
    }

    public String getS() {
        return s;
    }

    public int getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public String getUs() {
        return us;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setUs(String us) {
        this.us = us;
    }

}
