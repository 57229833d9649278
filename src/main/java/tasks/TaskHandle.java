/*
 * A task's result and completion flag. complete is volatile, so other threads see it once it is
 * set.
 */
package tasks;

public abstract class TaskHandle {
    public Object result;
    public volatile boolean complete;

    public abstract void addCallback(TaskCallback callback);
}
