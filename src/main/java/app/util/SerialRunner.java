/*
 * Runs one task without overlap. request runs it at once when idle, or marks a rerun when busy.
 * finish, which the caller must call after each run, starts the queued rerun. Several requests
 * during one run collapse into a single rerun.
 */
package app.util;

public class SerialRunner {
    private Runnable task;
    private boolean running;
    //新任务
    private boolean pending;

    private int runCount;
    private int requestCount;
    private String tag = " [UnderClockQueue] ";



    public SerialRunner(Runnable task) {
        this.task = task;
    }

    private void execute(){
        running = true;
        runCount++;
        task.run();
    }

    public void request(){
        requestCount++;
        if (running) {
            pending = true;
        } else {
            execute();
        }
    }

    public void finish(){
        running = false;

        if (pending) {
            pending = false;
            execute();
        }
    }

}
