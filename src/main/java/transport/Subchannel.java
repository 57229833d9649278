/*
 * Holds a subchannel's transport state: every transport started, the ones in use and the active
 * one. It also holds a socket registry keyed by log id, a logger and a SyncContext. startTransport
 * adds a transport and returns a ProxyHolder listener that wraps this subchannel and the
 * transport. The task classes read these back through the listener's secondary and primary fields
 * to update the state.
 */
package transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.internal.ProxyHolder;
import rpc.CallStatus;
import rpc.ChannelLog;
import rpc.SocketEntry;
import rpc.SyncContext;

public final class Subchannel {
    public static final class Registry {
        public final Map<Long, SocketEntry> sockets = new HashMap<>();
    }

    public final ChannelLog logger = new ChannelLog();
    public final Registry registry = new Registry();
    public final SyncContext syncContext = new SyncContext();
    public final List<Object> callbacks = new ArrayList<>();
    public final List<Transport> transports = new ArrayList<>();
    public final Set<Transport> inUse = new HashSet<>();
    public Transport active;

    public static String describeStatus(final CallStatus status) {
        // Code UNAVAILABLE with the description down gives UNAVAILABLE(down); a null description
        // gives only the code.
        return status.description == null ? status.code : status.code + "(" + status.description + ")";
    }

    // Registers the transport's socket, makes it the active transport and returns its listener.
    public TransportListener startTransport(final ClientTransport transport) {
        // A later transport with the same log id replaces the earlier registry entry.
        this.registry.sockets.put(transport.getLogId().id, transport.getLogId());
        this.transports.add(transport);
        // The newest transport always becomes the active one, replacing any earlier transport.
        this.active = transport;
        return new ProxyHolder(this, transport);
    }
}
