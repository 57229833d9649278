/*
 * Passes a connectivity change on to every Consumer in the holder's secondary set.
 */
package app.internal;

import java.util.Set;
import java.util.function.Consumer;

import supply.Snapshots;

public final class ConnectivityCallback implements Consumer<Boolean> {
    private final ProxyHolder holder;

    ConnectivityCallback(final ProxyHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(final Boolean connected) {
        // Iterates over a copy, so a listener can add or remove listeners during the call without
        // a ConcurrentModificationException.
        for (final Object listener : Snapshots.copyOf((Set) this.holder.secondary)) {
            ((Consumer<Boolean>) listener).accept(connected);
        }
    }
}
