/*
 * Holds one set of remote settings as a BmobObject: three prices (amount, eduAmount, yearAmount),
 * a pay description and pay type, notice title and text, version fields, a url and several on/off
 * flags. Every accessor only reads or writes its field, with no checks, so any range or
 * consistency rules must be kept by whoever sets the values. @Keep stops code shrinking from
 * removing or renaming the class and its members, so the field names stay as declared.
 */
package com.eldaza.day.data.remote;

import android.support.annotation.Keep;

import cn.bmob.v3.BmobObject;

@Keep
public class Config extends BmobObject {

    /**
     * Prices are plain doubles with no rounding or currency handling here; each starts at 0.0
     * until set.
     */
    private double amount;
    private double eduAmount;
    private String payDesc;
    /**
     * Int fields without an initializer, minVersion and type, start at 0.
     */
    private int minVersion;
    private String noticeTitle;
    private String noticeDesc;
    private String currentVersionName;
    private String url;
    /**
     * payVisible and versionVisible start as false, like the other boolean flags below.
     */
    private boolean payVisible;
    private boolean versionVisible;
    private int type;
    /**
     * free and freeNew are set to false explicitly, which gives the same result as Java's default
     * for a boolean field.
     */
    private boolean free = false;
    private boolean freeNew = false;
    /**
     * Starts as the empty string, not null, so getFreeVersion on an untouched object returns ""
     * rather than null.
     */
    private String freeVersion = "";
    /**
     * The only int field with a non-zero starting value: it starts at 1, where the other int
     * fields start at 0.
     */
    private int payType = 1;
    private boolean yearVisible = false;
    private double yearAmount;

    public boolean isYearVisible() {
        return yearVisible;
    }

    public void setYearVisible(boolean yearVisible) {
        this.yearVisible = yearVisible;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    public boolean isFreeNew() {
        return freeNew;
    }

    public void setFreeNew(boolean freeNew) {
        this.freeNew = freeNew;
    }

    public String getFreeVersion() {
        return freeVersion;
    }

    public void setFreeVersion(String freeVersion) {
        this.freeVersion = freeVersion;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getEduAmount() {
        return eduAmount;
    }

    public void setEduAmount(double eduAmount) {
        this.eduAmount = eduAmount;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeDesc() {
        return noticeDesc;
    }

    public void setNoticeDesc(String noticeDesc) {
        this.noticeDesc = noticeDesc;
    }

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPayVisible() {
        return payVisible;
    }

    public void setPayVisible(boolean payVisible) {
        this.payVisible = payVisible;
    }

    public boolean isVersionVisible() {
        return versionVisible;
    }

    public void setVersionVisible(boolean versionVisible) {
        this.versionVisible = versionVisible;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public double getYearAmount() {
        return yearAmount;
    }

    public void setYearAmount(double yearAmount) {
        this.yearAmount = yearAmount;
    }

    /**
     * Prints the fields from amount through payType in declaration order; string values are
     * wrapped in single quotes, and a null string prints as the word null.
     */
    @Override
    public String toString() {
        return "Config{" +
                "amount=" + amount +
                ", eduAmount=" + eduAmount +
                ", payDesc='" + payDesc + '\'' +
                ", minVersion=" + minVersion +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeDesc='" + noticeDesc + '\'' +
                ", currentVersionName='" + currentVersionName + '\'' +
                ", url='" + url + '\'' +
                ", payVisible=" + payVisible +
                ", versionVisible=" + versionVisible +
                ", type=" + type +
                ", free=" + free +
                ", freeNew=" + freeNew +
                ", freeVersion='" + freeVersion + '\'' +
                ", payType=" + payType +
                '}';
    }
}
