/*
 * Adds two extra fields, nickName and type, to the Bmob account record. @Keep stops code shrinking
 * from removing or renaming the class or the field names that identify them.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import cn.bmob.v3.BmobUser;

/**
 * Bmob account record with the nick name and type that TestActivity signs up and updates.
 */
@Keep
public class User extends BmobUser {

    private String nickName;
    private int type;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
