package com.eldaza.day.event;

/**
 * A WeChat sign-in failed.
 */
public class WXLoginErrorEvent {
}
