package rpc;

import java.util.ArrayDeque;

/**
 * Runs tasks one at a time in the order given. A task that executes another queues it to run
 * after itself.
 */
public final class SyncContext {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public void execute(final Runnable task) {
        synchronized (this) {
            this.queue.add(task);
            if (this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            final Runnable next;
            synchronized (this) {
                next = this.queue.poll();
                if (next == null) {
                    this.draining = false;
                    return;
                }
            }
            next.run();
        }
    }
}
