// Plain stand-in for the ads SDK's pending result.
package com.google.android.gms.internal.ads;

public final class nq {
    // Null while the result is pending.
    public Boolean succeeded;
    public Throwable error;

    public void m0(final boolean succeeded) {
        this.succeeded = succeeded;
    }

    public boolean b() {
        return this.succeeded == null;
    }

    public void d(final Throwable error) {
        this.error = error;
    }
}
