package com.eldaza.day.event;

/**
 * Posted after signing out.
 */
public class LogoutSuccessEvent {
}
