/*
 * Gson-mapped form of one Journey export entry, with one entry per .json file. SerializedName
 * binds the snake_case date keys, which JourneyImporter treats as epoch milliseconds.
 */
package com.eldaza.day.export.journey;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Journey {
    public String id;
    public String text;
    public double lat;
    public double lon;
    public String address;
    @SerializedName(
"date_journal")
    public long dateJournal;
    @SerializedName(
"date_modified")
    public long dateModified;
    public List<String> photos;
    public Weather weather;
    public List<String> tags;

    @Keep
    public class Weather {
        public String description;
    }
}
