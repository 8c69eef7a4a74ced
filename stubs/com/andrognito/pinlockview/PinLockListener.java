// Stand-in for pinlockview's PinLockListener (not served here), written from the app's callers.
package com.andrognito.pinlockview;

public interface PinLockListener {

    /** Called once the whole PIN has been typed. */
    void onComplete(String pin);

    /** Called when the last digit has been deleted. */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
