/*
 * Carries one entry's data in eleven private fields, each with a matching getter and setter. Every
 * field is marked @Expose, so a Gson instance set to handle only exposed fields still reads and
 * writes all of them. The boolean p uses isP() as its getter. The field catagory keeps that
 * spelling, which is also its JSON key under Gson's default field naming.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class DiarySource {

    @Expose
    private String c;
    @Expose
    private long st;
    @Expose
    private String catagory;
    @Expose
    private String userId;
    @Expose
    private int dataVersion;
    @Expose
    private String v;
    @Expose
    private String model;
    @Expose
    private String tag;
    @Expose
    private boolean p;
    @Expose
    private int orderNum;
    /**
     * json is declared as a String, so any structure within its text is left for the caller to
     * parse.
     */
    @Expose
    private String json;

    public String getC() {
        return c;
    }

    public String getCatagory() {
        return catagory;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public String getJson() {
        return json;
    }

    public String getModel() {
        return model;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public long getSt() {
        return st;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getV() {
        return v;
    }

    public boolean isP() {
        return p;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setP(boolean p) {
        this.p = p;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setV(String v) {
        this.v = v;
    }
}
