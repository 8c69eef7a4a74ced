package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import app.serial2.SerializationOptions;

/**
 * Private fields reached only through accessors. Primitives read 0 or false until set.
 */
@Keep
public class DiarySource {

    @SerializationOptions
    private String c;
    @SerializationOptions
    private long st;
    @SerializationOptions
    private String catagory;
    @SerializationOptions
    private String userId;
    @SerializationOptions
    private int dataVersion;
    @SerializationOptions
    private String v;
    @SerializationOptions
    private String model;
    @SerializationOptions
    private String tag;
    @SerializationOptions
    private boolean p;
    @SerializationOptions
    private int orderNum;
    @SerializationOptions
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

    /**
     * The boolean accessor is isP, not getP.
     */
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
