/*
 * Serializable diary template with a name, content and position, plus an update time and two
 * flags, isDelete and isSync. RecordModelDao stores the flags as 0 or 1.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A template for new diaries; Position is where the cursor starts.
 */
@Keep
public class RecordModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String name;
    @Expose
    private String content;
    /**
     * A primitive int, so it defaults to 0 and is never null; RecordModelDao binds it to a NOT
     * NULL column.
     */
    @Expose
    private int position;
    @Expose
    private long updateTime;
    @Expose
    private boolean isDelete;
    @Expose
    private boolean isSync;

    public RecordModel() {
    }

    /**
     * The parameter order matches the column order RecordModelDao.readEntity reads, from id
     * through isSync.
     */
    public RecordModel(Long id, String uuid, String name, String content, int position, long updateTime, boolean isDelete, boolean isSync) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.content = content;
        this.position = position;
        this.updateTime = updateTime;
        this.isDelete = isDelete;
        this.isSync = isSync;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * RecordModelDao calls this getter and setIsDelete by these exact names, so renaming either
     * means changing the DAO too.
     */
    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Read by RecordModelDao when it binds parameter 8 as 1 or 0.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }
}
