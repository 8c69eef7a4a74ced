/*
 * Holds a user record with public fields, read from JSON with unknown keys ignored, and picks
 * identifiers by fallback. getUserId returns b unless it is null or empty, then u, and null if
 * both are empty. getUsername tries e, then m, then u.
 */
package com.eldaza.day.data.remote;

import org.apache.commons.lang3.StringUtils;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class AU {

    public String u;
    public String m;
    public String e;
    public String b;
    public String o;
    public long r;
    public String nk;
    public String ds;
    public int lo;

    public String getUserId() {
        return StringUtils.firstNonEmpty(b, u);
    }

    public String getUsername() {
        return StringUtils.firstNonEmpty(StringUtils.firstNonEmpty(e, m), u);
    }

    /**
     * When e and m are both empty but o is set, this returns a fixed label followed by
     * getUserId(). Otherwise it falls back through e, m and u exactly as getUsername does.
     */
    public String getUsernameFixWx() {
        String s = StringUtils.firstNonEmpty(e, m);
        if (StringUtils.isEmpty(s) && !StringUtils.isEmpty(o)) {
            return "微信登录: " + getUserId();
        }
        return StringUtils.firstNonEmpty(s, u);
    }

    public boolean hasWxBind() {
        return !StringUtils.isEmpty(o);
    }

    public boolean isOnlyWx() {
        return StringUtils.isEmpty(m) && StringUtils.isEmpty(e) && !StringUtils.isEmpty(o);
    }

    @Override
    public String toString() {
        return "AU{" + "u='" + u + '\'' + ", m='" + m + '\'' + ", e='" + e + '\'' + ", b='" + b
                + '\'' + ", o='" + o + '\'' + ", r=" + r + ", nk='" + nk + '\'' + ", ds='"
                + ds + '\'' + ", lo=" + lo + '}';
    }
}
