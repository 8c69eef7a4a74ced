package com.eldaza.day.event;

/**
 * The Jianguoyun sign-in was refused.
 */
public class JgDialogEvent {
}
