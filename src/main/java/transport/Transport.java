/*
 * A transport has a log id, used as its registry key, and can be closed.
 */
package transport;

import rpc.SocketEntry;

public interface Transport {
    SocketEntry getLogId();

    void close();
}
