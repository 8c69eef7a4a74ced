/*
 * Runnable wrapper that stores two flags for the wrapped runnable to read, then calls request() on
 * its SerialRunner base.
 */
package app.diary.list;

import app.util.SerialRunner;

public class FlaggedTask extends SerialRunner {

    public boolean flagOne;
    public boolean flagTwo;

    public FlaggedTask(Runnable runnable) {
        super(runnable);
    }

    public void setFlagsAndRun(boolean flag1, boolean flag2) {
        flagOne = flag1;
        flagTwo = flag2;
        super.request();
    }
}
