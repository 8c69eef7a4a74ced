/*
 * Plain mutable holder for one row. Every column is kept as an unparsed String, datetime and
 * weather included, so any parsing or conversion is left to the code that reads the row.
 */
package com.eldaza.day.export.st;

/**
 * One row of SmartTime's LISTITEM_TABLE, as ListitemTableDao reads it.
 */
public class ListitemTable {

    private String text;
    private String location;
    /**
     * The four image columns, image through image4, are separate nullable fields, so one row
     * carries at most four images.
     */
    private String image;
    private String image2;
    private String image3;
    private String image4;
    private String weather;
    private String datetime;
    private String audio;

    /**
     * All nine arguments are positional Strings, so swapping two of them, for example weather and
     * datetime, still compiles and silently fills the wrong fields; keep the order shown.
     */
    public ListitemTable(String text, String location, String image, String image2, String image3, String image4,
                         String weather, String datetime, String audio) {
        this.text = text;
        this.location = location;
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.weather = weather;
        this.datetime = datetime;
        this.audio = audio;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Returned raw, with no format enforced here; callers that need a date must parse it
     * themselves.
     */
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
