/*
 * Gson-mapped shape of one journal entry in a Day One JSON export. DayOneImporter reads its text,
 * creationDate, location and weather, and finds each photo or video file by its md5 plus type.
 */
package com.eldaza.day.export.dayone;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DayOneEntry {
    public String text;
    public String uuid;
    public Location location;
    public Weather weather;
    public String creationDate;
    public List<Photo> photos;
    public List<Video> videos;

    @Keep
    class Location{
        public double longitude;
        public double latitude;
        public String localityName;
        public String placeName;
    }

    @Keep
    class Video{
        /**
         * identifier : D2BBAFC0462A41F5B37404D25EE4A5DA
         * type : jpeg
         * md5 : 35755AAAEB0B353ED604085FB2C09E62
         */
        public String identifier;
        public String type;
        public String md5;
    }

    @Keep
    class Photo{
        public String identifier;
        public String type;
        public String md5;
    }

    @Keep
    class Weather{
        public String conditionsDescription;
        public String weatherCode;
        public double temperatureCelsius;
    }
}
