/*
 * Serializable, cloneable tag record with a name, an order value, creation and update times, and
 * deleted and isSynced flags. TagDao stores it in the TAG table, with the booleans kept as 0 or 1.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A diary tag; diaries store tag names joined by "|".
 */
@Keep
public class Tag implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String name;
    /**
     * A primitive int, so it defaults to 0; TagDao binds it to a NOT NULL column.
     */
    @Expose
    private int order;
    @Expose
    private long createTime;
    @Expose
    private long updateTime;
    @Expose
    private boolean deleted;
    @Expose
    private boolean isSynced;

    public Tag() {
    }

    /**
     * The parameter order matches the column order that TagDao.readEntity passes, from id through
     * isSynced.
     */
    public Tag(Long id, String uuid, String name, int order, long createTime, long updateTime, boolean deleted, boolean isSynced) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.order = order;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deleted = deleted;
        this.isSynced = isSynced;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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
     * TagDao calls getDeleted and setDeleted by these names; renaming them means changing the DAO
     * as well.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Object.clone makes a field-by-field copy. Every field is a primitive, a String or a Long, so
     * the copy shares no state it can change with the original. The same id comes with it, though.
     */
    @Override
    public Tag clone() throws CloneNotSupportedException {
        return (Tag) super.clone();
    }
}
