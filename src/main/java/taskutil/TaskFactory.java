/*
 * Makes a task that is already completed with the given result, so its callbacks run as soon as
 * they are added.
 */
package taskutil;

import tasks.BaseTask;

public final class TaskFactory {
    public static BaseTask completed(final Object result) {
        final BaseTask task = new BaseTask();
        task.complete(result);
        return task;
    }
}
