/*
 * Serializes task execution through one queue shared by every caller of execute.
 */
package rpc;

import app.internal.ProxyHolder;

/**
 * Runs tasks one at a time in the order given, through a kind 7 queue. A task that executes
 * another queues it to run after itself.
 */
public final class SyncContext {
    private final ProxyHolder queue = new ProxyHolder(7);

    public void execute(final Runnable task) {
        this.queue.enqueue(ignored -> task.run());
        // Draining right after enqueueing runs the task now, unless a drain is already under way,
        // in which case that drain picks the task up.
        this.queue.drainQueue(null);
    }
}
