/*
 * Holds the paid level as an int, unchanged from the sender.
 */
package com.eldaza.day.event;

/**
 * Posted after a payment, with the paid level.
 */
public class PaySuccessEvent {

    public int type;

    public PaySuccessEvent(int type) {
        this.type = type;
    }
}
