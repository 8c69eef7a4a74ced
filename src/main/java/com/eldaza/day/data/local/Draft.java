/*
 * Serializable holder for one DRAFT row, created by DraftDao through the all-fields constructor
 * and refilled through the setters. @Keep stops code shrinking from removing or renaming the class
 * and its members. Only the @Expose fields take part in JSON when Gson is set to require that
 * annotation, so id, the local row key, is left out.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Unsaved text of the diary with this uuid; Shown once it has been offered.
 */
@Keep
public class Draft implements Serializable {

    /**
     * This is a fixed version for Java serialization. Changing the fields without changing this
     * number can break reading previously serialized drafts.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String content;
    @Expose
    private long createTime;
    @Expose
    private boolean shown;

    public Draft() {
    }

    /**
     * The parameter order matches the column order DraftDao.readEntity reads: id, uuid, content,
     * createTime, shown.
     */
    public Draft(Long id, String uuid, String content, long createTime, boolean shown) {
        this.id = id;
        this.uuid = uuid;
        this.content = content;
        this.createTime = createTime;
        this.shown = shown;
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

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
