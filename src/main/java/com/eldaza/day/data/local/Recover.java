/*
 * Serializable record that holds content and a creation time under a uuid; RecoverDao stores it in
 * the RECOVER table.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A diary content kept for restoring, by uuid.
 */
@Keep
public class Recover implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String content;
    @Expose
    private long createTime;

    public Recover() {
    }

    /**
     * Arguments follow the column order that RecoverDao.readEntity reads.
     */
    public Recover(Long id, String uuid, String content, long createTime) {
        this.id = id;
        this.uuid = uuid;
        this.content = content;
        this.createTime = createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
