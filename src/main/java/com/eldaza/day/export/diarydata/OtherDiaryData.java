/*
 * Flat record of one diary: title, time, coordinates, weather, temperature, address, image list
 * and text fields. @Keep preserves the field names under shrinking.
 */
package com.eldaza.day.export.diarydata;

import androidx.annotation.Keep;

@Keep
public class OtherDiaryData {
    public String title;
    public String imageUrls;
    public long diaryTime;
    public double latitude;
    public double longitude;
    public String weather;
    public String temperature;
    public String address;
    public String sketchText;
    public String content;
}
