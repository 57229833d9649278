/*
 * The status of a call: a code and an optional description, which may be null.
 */
package rpc;

public final class CallStatus {
    public final String code;
    public final String description;

    public CallStatus(final String code, final String description) {
        this.code = code;
        this.description = description;
    }
}
