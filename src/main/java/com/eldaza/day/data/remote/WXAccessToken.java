/*
 * Maps a token reply. @SerializedName binds access_token, expires_in and refresh_token to
 * camel-case fields, while the remaining fields match their JSON keys as written. errcode is
 * declared as a String rather than a number.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WXAccessToken {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public long expiresIn;

    @SerializedName("refresh_token")
    public String refreshToken;

    public String openid;

    public String scope;

    public String unionid;

    public String errcode;

    public String errmsg;

    @Override public String toString() {
        return "WXAccessToken{" + "accessToken='" + accessToken + '\'' + ", expiresIn=" + expiresIn + ", refreshToken='"
            + refreshToken + '\'' + ", openid='" + openid + '\'' + ", scope='" + scope + '\'' + ", unionid='" + unionid
            + '\'' + ", errcode='" + errcode + '\'' + ", errmsg='" + errmsg + '\'' + '}';
    }
}
