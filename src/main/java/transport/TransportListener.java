/*
 * Callbacks for a transport's shutdown with a status, its termination, and changes in whether it
 * is in use.
 */
package transport;

import rpc.CallStatus;

public interface TransportListener {
    void transportShutdown(CallStatus status);

    void transportTerminated();

    void transportInUse(boolean inUse);
}
