package com.eldaza.day.event;

/**
 * A setting that the main screen shows changed (e.g. first day of week).
 */
public class SettingChangeEvent {
}
