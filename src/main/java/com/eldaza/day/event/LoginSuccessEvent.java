package com.eldaza.day.event;

/**
 * Posted after a sign-in or registration.
 */
public class LoginSuccessEvent {
}
