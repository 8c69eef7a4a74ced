/*
 * Bundles ad strings, two string lists, a Daily forecast and a WER.Now reading. Daily is static,
 * so it can be created without an LOR. toString prints ad, ct, ads, now and daily.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LOR {
    public String ad;
    public String ad2;
    public String ct;
    public Daily daily;
    /**
     * Reuses the nested type from WER rather than declaring its own, so a change to WER.Now also
     * changes what this field can hold.
     */
    public WER.Now now;
    public List<String> ads;
    public List<String> ads2;

    @Override public String toString() {
        return "LOR{" + "ad='" + ad + '\''
            + ", ct='" + ct + '\''
            + ", ads=" + ads
            + ", now=" + now
            + ", daily=" + daily
            + '}';
    }


    @Keep
    public static class Daily {
        public String tempMin;
        public String tempMax;
        public String textDay;
        public String windDirDay;
        public String windScaleDay;

        @Override public String toString() {
            return "Daily{" + "tempMin='" + tempMin + '\''
                + ", tempMax='" + tempMax + '\''
                + ", textDay='" + textDay + '\''
                + ", windDirDay='" + windDirDay + '\''
                + ", windScaleDay='" + windScaleDay + '\''
                + '}';
        }
    }
}
