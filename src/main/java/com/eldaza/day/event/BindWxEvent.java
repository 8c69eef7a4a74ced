/*
 * Holds a WeChat bind result; the no-argument constructor leaves errCode 0, which reads as
 * success.
 */
package com.eldaza.day.event;

/**
 * Result of binding a WeChat account; errCode 0 is success.
 */
public class BindWxEvent {

    public int errCode;

    public BindWxEvent() {
    }

    public BindWxEvent(int errCode) {
        this.errCode = errCode;
    }
}
