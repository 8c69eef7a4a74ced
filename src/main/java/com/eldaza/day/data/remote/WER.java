/*
 * Holds a code string and one Now reading. toString nests the output of Now's own toString, and
 * prints null when now is unset.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class WER {
    public String code;
    public Now now;

    @Override public String toString() {
        return "WER{" + "code='" + code + '\'' + ", now=" + now + '}';
    }

    /**
     * Static, so LOR can hold a Now without any WER instance; temp and windScale are kept as
     * strings, not numbers.
     */
    @Keep
    public static class Now {
        public String temp;
        public String text;
        public String windDir;
        public String windScale;

        @Override public String toString() {
            return "Now{" + "temp='" + temp + '\'' + ", text='" + text + '\'' + ", windDir='" + windDir + '\''
                + ", windScale='" + windScale + '\'' + '}';
        }
    }
}
