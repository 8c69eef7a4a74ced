/*
 * Holds one update record as a BmobObject: a version string, a description, an upload time and a
 * url. The getters come first and the setters after, each a plain field access. toString prints
 * all four fields, with the strings in single quotes.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import cn.bmob.v3.BmobObject;

@Keep
public class UpdateInfo extends BmobObject {


    private String version;
    private String desc;
    /**
     * uploadTime is a long that starts at 0 when unset.
     */
    private long uploadTime;
    private String url;


    public String getDesc() {
        return desc;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public String toString() {
        return "UpdateInfo{" +
                "version='" + version + '\'' +
                ", desc='" + desc + '\'' +
                ", uploadTime=" + uploadTime +
                ", url='" + url + '\'' +
                '}';
    }
}
