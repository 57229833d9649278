/*
 * A task that is finished by complete. Its callbacks wait in a kind 7 ProxyHolder queue, which is
 * drained with this task as the argument.
 */
package tasks;

import app.internal.ProxyHolder;

public class BaseTask extends TaskHandle {
    private final ProxyHolder callbacks = new ProxyHolder(7);

    @Override
    public void addCallback(final TaskCallback callback) {
        this.callbacks.enqueue(callback);
        // A callback added after completion runs at once through the same drain; one added before
        // completion waits.
        if (this.complete) {
            this.callbacks.drainQueue(this);
        }
    }

    public void complete(final Object result) {
        this.result = result;
        this.complete = true;
        this.callbacks.drainQueue(this);
    }
}
