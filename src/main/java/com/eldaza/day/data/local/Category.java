/*
 * Entity for one CATEGORY row, read and written by CategoryDao. Besides a name and a diary count
 * it carries a uuid, create and update times, deleted and synced flags and recordModelId. id is
 * the local row key and has no @Expose, while the other fields do. clone gives an independent
 * copy, because every field is a primitive or an immutable Long or String.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A diary category; Count is the number of diaries filed under it.
 */
@Keep
public class Category implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * id stays null until CategoryDao inserts the row and stores the row id here.
     */
    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String name;
    @Expose
    private int count;
    @Expose
    private long createTime;
    @Expose
    private long updateTime;
    /**
     * CategoryDao stores both flags as 0 or 1, and reads any nonzero value back as true.
     */
    @Expose
    private boolean isDeleted;
    @Expose
    private boolean isSynced;
    @Expose
    private String recordModelId;

    public Category() {
    }

    /**
     * CategoryDao.readEntity passes columns 0 to 8 in this argument order, so the order must not
     * change.
     */
    public Category(Long id, String uuid, String name, int count, long createTime, long updateTime, boolean isDeleted, boolean isSynced, String recordModelId) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.count = count;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isDeleted = isDeleted;
        this.isSynced = isSynced;
        this.recordModelId = recordModelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The getIsDeleted and getIsSynced names follow the field names, and CategoryDao calls them by
     * these names.
     */
    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public String getRecordModelId() {
        return recordModelId;
    }

    public void setRecordModelId(String recordModelId) {
        this.recordModelId = recordModelId;
    }

    /**
     * Cloneable is implemented, so super.clone does not throw here, but the declared exception
     * still has to be handled by callers.
     */
    @Override
    public Category clone() throws CloneNotSupportedException {
        return (Category) super.clone();
    }
}
