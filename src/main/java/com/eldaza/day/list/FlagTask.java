/*
 * Keeps the latest selected and locked flags; setFlags stores both before calling offer, so work
 * run through the SerialTaskRunner can read the newest pair.
 */
package com.eldaza.day.list;

import com.eldaza.day.util.SerialTaskRunner;

public class FlagTask extends SerialTaskRunner {

    public boolean selectedFlag;
    public boolean lockedFlag;

    public FlagTask(Runnable runnable) {
        super(runnable);
    }

    public void setFlags(boolean selectedFlag, boolean lockedFlag) {
        this.selectedFlag = selectedFlag;
        this.lockedFlag = lockedFlag;
        super.offer();
    }
}
