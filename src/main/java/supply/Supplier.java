/*
 * Produces an untyped value on demand.
 */
package supply;

public interface Supplier {
    Object get();
}
