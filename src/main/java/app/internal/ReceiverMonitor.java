/*
 * Tracks connectivity through the CONNECTIVITY_ACTION broadcast. The receiver registers itself
 * when constructed. On each broadcast it asks the memoized ConnectivityManager for the active
 * network and reports to the callback whether it is connected.
 */
package app.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import supply.MemoSupplier;

final class ReceiverMonitor extends BroadcastReceiver {
    private final MemoSupplier manager;
    private final ConnectivityCallback callback;

    ReceiverMonitor(final Context context, final MemoSupplier manager, final ConnectivityCallback callback) {
        this.manager = manager;
        this.callback = callback;
        // Registers on the application context, so the registration is not tied to an activity
        // context that may be passed in.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final NetworkInfo info = ((ConnectivityManager) this.manager.get()).getActiveNetworkInfo();
        // A null active network counts as disconnected.
        this.callback.accept(info != null && info.isConnected());
    }
}
