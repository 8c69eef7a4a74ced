/*
 * Holds one notice record as a BmobObject: title, text, url, a visibility flag, a version code and
 * a version string, a public flag and an int type. The three constants name values for the type
 * field, though setType accepts any int. Accessors only read and write their fields.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import cn.bmob.v3.BmobObject;

@Keep
public class Notice extends BmobObject {


    /**
     * A fresh object's type is 0, which matches TYPE_ALL.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_GUEST = 1;
    public static final int TYPE_UNPAYED = 2;

    private String title;
    private String url;
    private String desc;
    private boolean visible;
    private int versionCode;
    private boolean isPublic;
    private int type;
    private String version;


    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Because the field is named isPublic, its accessors are isPublic and setPublic; setPublic can
     * write the field without this. since its parameter is named aPublic.
     */
    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                ", visible=" + visible +
                ", versionCode=" + versionCode +
                ", isPublic=" + isPublic +
                ", type=" + type +
                ", version='" + version + '\'' +
                '}';
    }

}
