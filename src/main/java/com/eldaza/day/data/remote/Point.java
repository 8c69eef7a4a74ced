/*
 * Plain holder for one score-feedback entry. Only account and image have setters. The id, status,
 * score, endTime and remark have getters alone, so nothing shown here sets them, and they stay 0
 * or null unless filled some other way.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

/**
 * A score-feedback entry: the account and screenshot the user submitted, and the server's review
 * (status 0 pending, 1 granted, 2 refused, 3 used), the score it grants and when that ends.
 */
@Keep
public class Point {
    private long id;
    private String account;
    private String image;
    private int status;
    private int score;
    /**
     * A long, like the other time fields in this package; it is 0 until a value is filled in.
     */
    private long endTime;
    private String remark;

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }
}
