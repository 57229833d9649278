/*
 * Called with the task once it has completed.
 */
package tasks;

public interface TaskCallback {
    void onComplete(BaseTask task);
}
