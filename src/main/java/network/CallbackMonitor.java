/*
 * Tracks connectivity through a default-network callback, registered on the ConnectivityManager
 * from the memoized supplier when the monitor is constructed. Availability reports true to the
 * callback, and loss reports false.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.internal.ConnectivityCallback;
import supply.MemoSupplier;

public final class CallbackMonitor extends ConnectivityManager.NetworkCallback {
    private final ConnectivityCallback callback;

    public CallbackMonitor(final MemoSupplier manager, final ConnectivityCallback callback) {
        this.callback = callback;
        ((ConnectivityManager) manager.get()).registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(final Network network) {
        this.callback.accept(true);
    }

    @Override
    public void onLost(final Network network) {
        this.callback.accept(false);
    }
}
