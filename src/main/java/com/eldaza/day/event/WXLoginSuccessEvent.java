/*
 * Has only the default constructor, so senders set loginResult after creating the event.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.remote.LG;

/**
 * Posted after a WeChat sign-in succeeded.
 */
public class WXLoginSuccessEvent {

    public LG loginResult;
}
