package com.eldaza.day.event;

/**
 * The sync storage is full.
 */
public class StorageFullEvent {
}
