/*
 * Holds a feedback submission: content, email, pic and log strings plus a removal flag, each
 * reached through a getter and a setter. The flag field is named isRemove while its accessors are
 * isRemove() and setRemove(). A library that reads fields therefore sees the name isRemove, while
 * one that reads bean accessors sees remove.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class Feedback {
    private String content;
    private String email;
    private boolean isRemove;
    private String pic;
    private String log;

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getLog() {
        return log;
    }

    public String getPic() {
        return pic;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
