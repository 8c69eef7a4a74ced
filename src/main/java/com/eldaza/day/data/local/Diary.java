/*
 * Holds one diary entry as a mutable bean: text, timestamps, media paths, place, weather, flags
 * and a calendar date, each read and written through its own getter and setter. A Gson instance
 * built to honor Expose reads and writes only the annotated fields. Java serialization, enabled by
 * Serializable, carries every field except the transient contentChar. equals and hashCode cover
 * the same fields, and clone returns a field-by-field copy.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Objects;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so
 * reflection-based tools such as Gson still find the class and its fields under these names.
 */
@Keep
public class Diary implements Serializable, Cloneable{
    /**
     * A fixed version number keeps Java serialization from deriving one from the class shape, so
     * adding members does not by itself make earlier serialized diaries unreadable.
     */
    private static final long serialVersionUID = 1L;

    // Not serialized
    public transient CharSequence contentChar;

    /**
     * A boxed Long, so null can mean no id has been set. It has no Expose annotation, so a Gson
     * instance that honors Expose neither writes nor reads it.
     */
    private Long id;
    @Expose
    private String content;
    @Expose
    private long createTime;    // Record Create Time
    @Expose
    private long updateTime;    // Record Update Time

    @Expose
    private String images;
    @Expose
    private String localImages;

    @Expose
    private String city;
    @Expose
    private String address;
    @Expose
    private String temperature;
    @Expose
    private String weather;    // 天气
    @Expose
    private String color;

    /**
     * These three date parts are stored apart from createTime and recordTime, and nothing here
     * keeps them in step with those timestamps or checks their ranges.
     */
    @Expose
    private int dayOfMonth;
    @Expose
    private int monthOfYear;
    @Expose
    private int year;

    /**
     * Latitude and longitude are stored as given, with no range check. equals compares them with
     * Double.compare rather than ==.
     */
    @Expose
    private double latitude;
    @Expose
    private double longitude;

    @Expose
    private boolean deleted;    // whether delete or not
    @Expose
    private String uuid;    // identity
    @Expose
    private boolean isSynced;
    @Expose
    private boolean isHidden;
    @Expose
    private String device;
    @Expose
    private String category;

    @Expose
    private String type;
    @Expose
    private String audio;
    @Expose
    private String localAudio;

    @Expose //日记title
    private String title;
    @Expose
    private int contentType;
    @Expose
    private long recordTime;
    @Expose
    private boolean isForce;
    @Expose //日记tag
    private String tag;

    @Expose
    private long historyTime;

    @Expose
    private String draw;
    @Expose
    private String localDraw;

    @Expose
    private long top;
    @Expose
    private int bt;
    @Expose
    private int m;
    /**
     * Unlike the fields above, ind carries no Expose annotation. It is also left out
     * of both equals and hashCode, so two diaries that differ only in ind are equal.
     */
    private int ind;

    /**
     * Leaves every field at its Java default: null for references, 0 for numbers and false for
     * flags.
     */
    public Diary() {
    }

    /**
     * Takes every field except contentChar, in declaration order with latitude before longitude.
     * Callers must pass that pair in this order, because both are doubles and a swap still
     * compiles.
     */
    public Diary(Long id, String content, long createTime, long updateTime, String images, String localImages,
            String city, String address, String temperature, String weather, String color, int dayOfMonth,
            int monthOfYear, int year, double latitude, double longitude, boolean deleted, String uuid,
            boolean isSynced, boolean isHidden, String device, String category, String type, String audio,
            String localAudio, String title, int contentType, long recordTime, boolean isForce, String tag,
            long historyTime, String draw, String localDraw, long top, int bt, int m, int ind) {
        this.id = id;
        this.content = content;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.images = images;
        this.localImages = localImages;
        this.city = city;
        this.address = address;
        this.temperature = temperature;
        this.weather = weather;
        this.color = color;
        this.dayOfMonth = dayOfMonth;
        this.monthOfYear = monthOfYear;
        this.year = year;
        // Assigned before latitude, out of declaration order. This is harmless, because each
        // parameter writes only its own field.
        this.longitude= longitude;
        this.latitude = latitude;
        this.deleted = deleted;
        this.uuid = uuid;
        this.isSynced = isSynced;
        this.isHidden = isHidden;
        this.device = device;
        this.category = category;
        this.type = type;
        this.audio = audio;
        this.localAudio = localAudio;
        this.title = title;
        this.contentType = contentType;
        this.recordTime = recordTime;
        this.isForce = isForce;
        this.tag = tag;
        this.historyTime = historyTime;
        this.draw = draw;
        this.localDraw = localDraw;
        this.top = top;
        this.bt = bt;
        this.m = m;
        // ind is set here even though equals and hashCode ignore it.
        this.ind = ind;
    }

    public String getAddress() {
        return address;
    }

    public String getAudio() {
        return audio;
    }

    public int getBt() {
        return bt;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Boolean fields use get-prefixed accessors such as getDeleted and getIsSynced rather than
     * is-prefixed ones. Code that finds properties by naming convention must expect these names.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public String getDevice() {
        return device;
    }

    public String getDraw() {
        return draw;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    /**
     * Returns null for a diary built with the no-arg constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getInd() {
        return ind;
    }

    public boolean getIsForce() {
        return isForce;
    }

    public boolean getIsHidden() {
        return isHidden;
    }

    public boolean getIsSynced() {
        return isSynced;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocalAudio() {
        return localAudio;
    }

    public String getLocalDraw() {
        return localDraw;
    }

    public String getLocalImages() {
        return localImages;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getM() {
        return m;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTitle() {
        return title;
    }

    public long getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWeather() {
        return weather;
    }

    public int getYear() {
        return year;
    }

    /**
     * Like every setter in this class, it stores the argument as given, with no null, empty or
     * range check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    /**
     * Accepts null, which returns the diary to the no-id state that getId reports as null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalAudio(String localAudio) {
        this.localAudio = localAudio;
    }

    public void setLocalDraw(String localDraw) {

        this.localDraw = localDraw;
    }

    public void setLocalImages(String localImages) {
        this.localImages = localImages;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public Diary clone() throws CloneNotSupportedException {
        return (Diary) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Same-reference shortcut: a diary always equals itself without comparing any fields.
        if (this == o)
            return true;
        // Compares exact runtime classes rather than using instanceof, so an instance of any
        // subclass never equals a plain Diary, even when all fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        Diary diary = (Diary) o;
        // Primitive fields are compared first and reference fields last, through Objects.equals,
        // so two null values count as equal. Double.compare treats NaN as equal to NaN but 0.0 as
        // different from -0.0. For example, latitudes 0.0 and -0.0 make two diaries unequal.
        // contentChar is compared through its own equals method, and for a CharSequence such as
        // StringBuilder that method checks identity, not text. Because contentChar is transient, a
        // diary restored by Java serialization has it null, so it differs from a source whose
        // contentChar was set.
        return createTime == diary.createTime &&
                updateTime == diary.updateTime &&
                dayOfMonth == diary.dayOfMonth &&
                monthOfYear == diary.monthOfYear &&
                year == diary.year &&
                Double.compare(diary.latitude, latitude) == 0 &&
                Double.compare(diary.longitude, longitude) == 0 &&
                deleted == diary.deleted &&
                isSynced == diary.isSynced &&
                isHidden == diary.isHidden &&
                contentType == diary.contentType &&
                recordTime == diary.recordTime &&
                isForce == diary.isForce &&
                historyTime == diary.historyTime &&
                top == diary.top &&
                bt == diary.bt &&
                m == diary.m &&
                Objects.equals(id, diary.id) &&
                Objects.equals(content, diary.content) &&
                Objects.equals(images, diary.images) &&
                Objects.equals(localImages, diary.localImages) &&
                Objects.equals(city, diary.city) &&
                Objects.equals(address, diary.address) &&
                Objects.equals(temperature, diary.temperature) &&
                Objects.equals(weather, diary.weather) &&
                Objects.equals(color, diary.color) &&
                Objects.equals(uuid, diary.uuid) &&
                Objects.equals(device, diary.device) &&
                Objects.equals(category, diary.category) &&
                Objects.equals(type, diary.type) &&
                Objects.equals(audio, diary.audio) &&
                Objects.equals(localAudio, diary.localAudio) &&
                Objects.equals(title, diary.title) &&
                Objects.equals(tag, diary.tag) &&
                Objects.equals(draw, diary.draw) &&
                Objects.equals(localDraw, diary.localDraw) &&
                Objects.equals(contentChar, diary.contentChar);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, ind excluded and contentChar included, so
        // equal diaries always get equal hashes. Objects.hash boxes each primitive, and a boxed
        // Double hashes 0.0 and -0.0 differently, which matches the Double.compare check in
        // equals. Changing any of these fields while the diary sits in a HashSet or serves as a
        // HashMap key leaves it filed under its old hash, where lookups miss it.
        return Objects.hash(
                id,
                content,
                createTime,
                updateTime,
                images,
                localImages,
                city,
                address,
                temperature,
                weather,
                color,
                dayOfMonth,
                monthOfYear,
                year,
                latitude,
                longitude,
                deleted,
                uuid,
                isSynced,
                isHidden,
                device,
                category,
                type,
                audio,
                localAudio,
                title,
                contentType,
                recordTime,
                isForce,
                tag,
                historyTime,
                draw,
                localDraw,
                top,
                bt,
                m,
                contentChar
        );
    }
}
