package requests;

/**
 * A request the caller tracks; cleared when it is removed.
 */
public interface LoadRequest {
    void clear();
}
