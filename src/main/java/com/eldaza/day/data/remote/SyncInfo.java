/*
 * Holds one sync record as a BmobObject: the user id, the sync time, the device and OS version,
 * the sizes and counts of data and images, a type code, a head url, a version string and a disable
 * flag. The accessors only read and write. Nothing here computes or checks the size and count
 * fields, so allSize is whatever the writer stores, not a sum of dataSize and imageSize.
 */
package com.eldaza.day.data.remote;

import android.support.annotation.Keep;

import cn.bmob.v3.BmobObject;

@Keep
public class SyncInfo extends BmobObject {

    private String userId;
    /**
     * Sizes and counts are longs, so they do not wrap at 2147483647 as an int would; all start at
     * 0.
     */
    private long syncTime;
    private long dataSize;
    private long imageSize;
    private long allSize;
    private long imageCount;
    private long dataCount;
    private int type;
    private String device;
    private String headUrl;
    private String version;
    /**
     * osVersion is an int, unlike the String version field.
     */
    private int osVersion;
    /**
     * Starts as false until setDisable(true) is called.
     */
    private boolean disable;


    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public long getDataCount() {
        return dataCount;
    }

    public void setDataCount(long dataCount) {
        this.dataCount = dataCount;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getImageCount() {
        return imageCount;
    }

    public void setImageCount(long imageCount) {
        this.imageCount = imageCount;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * Prints all thirteen fields in declaration order and quotes the string values; a null string
     * prints as null.
     */
    @Override
    public String toString() {
        return "SyncInfo{" +
                "userId='" + userId + '\'' +
                ", syncTime=" + syncTime +
                ", dataSize=" + dataSize +
                ", imageSize=" + imageSize +
                ", allSize=" + allSize +
                ", imageCount=" + imageCount +
                ", dataCount=" + dataCount +
                ", type=" + type +
                ", device='" + device + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", version='" + version + '\'' +
                ", osVersion=" + osVersion +
                ", disable=" + disable +
                '}';
    }
}
