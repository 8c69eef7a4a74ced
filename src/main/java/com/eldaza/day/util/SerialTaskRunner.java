/*
 * Runs one task without overlapping runs. offer starts it at once when idle, or marks one rerun
 * when busy. The owner must call onTaskDone after each run; otherwise every later offer only sets
 * pending. For example, three offers before onTaskDone give offerCount 3 but only two runs.
 */
package com.eldaza.day.util;

import android.util.Log;

public class SerialTaskRunner {
    private boolean running;
    private boolean pending;
    private Runnable task;
    private int runCount;
    private int offerCount;
    private String tag = " [UnderClockQueue] ";

    public SerialTaskRunner(Runnable task) {
        this.task = task;
    }

    private void runTask() {
        running = true;
        runCount++;
        Log.d(tag, "run: " + runCount);
        // If the task calls onTaskDone from inside run, a pending rerun starts nested within this
        // call.
        task.run();
    }

    public void offer() {
        offerCount++;
        Log.d(tag, "offer: " + offerCount);
        if (running) {
            pending = true;
        } else {
            runTask();
        }
    }

    public void onTaskDone() {
        Log.d(tag, "next: " + pending);
        running = false;
        if (pending) {
            pending = false;
            runTask();
        }
    }
}
