/*
 * Immutable error record: a numeric code, message and domain, an optional nested cause that forms
 * a chain, and an untyped extra payload.
 */
package ads;

public final class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final ErrorInfo cause;
    public final Object info;

    public ErrorInfo(final int code, final String message, final String domain, final ErrorInfo cause, final Object info) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.info = info;
    }
}
