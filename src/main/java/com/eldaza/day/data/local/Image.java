/*
 * Serializable holder that pairs a uuid with a local string and carries a database id; ImageDao
 * reads and writes it.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The local file of an image of the diary with this uuid.
 */
@Keep
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String uuid;
    @Expose
    private String local;

    public Image() {
    }

    /**
     * The arguments follow the column order that ImageDao.readEntity reads.
     */
    public Image(Long id, String uuid, String local) {
        this.id = id;
        this.uuid = uuid;
        this.local = local;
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

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
