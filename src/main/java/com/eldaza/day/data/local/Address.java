/*
 * Plain entity for one ADDRESS row, read and written by AddressDao. id stays null until an insert,
 * when AddressDao stores the new row id in it. Only name and createTime carry @Expose, which
 * matters only to a Gson configured to require it.
 */
package com.eldaza.day.data.local;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A saved address name.
 */
@Keep
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    @Expose
    private String name;
    @Expose
    private long createTime;

    public Address() {
    }

    /**
     * AddressDao.readEntity calls this constructor with cursor columns 0 to 2, so the argument
     * order must stay id, name, createTime.
     */
    public Address(Long id, String name, long createTime) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
