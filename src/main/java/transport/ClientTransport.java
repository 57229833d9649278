/*
 * A Transport used on the client side; it adds nothing to Transport.
 */
package transport;

public interface ClientTransport extends Transport {
}
