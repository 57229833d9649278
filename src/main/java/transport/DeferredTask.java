/*
 * Clears the subchannel's active transport if it is still the listener's transport.
 */
package transport;

import app.internal.ProxyHolder;

// Kind 15, with (listener, status): a shut-down transport stops being the active one.
public final class DeferredTask implements Runnable {
    private final ProxyHolder listener;

    public DeferredTask(final int kind, final Object listener, final Object status) {
        this.listener = (ProxyHolder) listener;
    }

    @Override
    public void run() {
        final Subchannel subchannel = (Subchannel) this.listener.secondary;
        // Compares by reference, so a newer transport that became active in the meantime is left
        // in place.
        if (subchannel.active == this.listener.primary) {
            subchannel.active = null;
        }
    }
}
