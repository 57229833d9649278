/*
 * A request that can be cleared.
 */
package requests;

public interface LoadRequest {
    void clear();
}
