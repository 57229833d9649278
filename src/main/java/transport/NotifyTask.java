/*
 * Removes the listener's primary object, its transport, from the subchannel's transport list.
 * List.remove drops only the first equal element.
 */
package transport;

import app.internal.ProxyHolder;

// Kind 1: removes the listener's transport from its subchannel.
public final class NotifyTask implements Runnable {
    private final ProxyHolder listener;

    public NotifyTask(final ProxyHolder listener, final int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((Subchannel) this.listener.secondary).transports.remove(this.listener.primary);
    }
}
