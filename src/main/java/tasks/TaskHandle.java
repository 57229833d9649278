package tasks;

public abstract class TaskHandle {
    public Object result;
    public volatile boolean complete;

    // Runs the callback once the task is complete, at once if it already is.
    public abstract void addCallback(TaskCallback callback);
}
