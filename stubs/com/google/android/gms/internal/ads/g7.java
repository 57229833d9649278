// Plain stand-in for the ads SDK's flag definitions, each with its default.
package com.google.android.gms.internal.ads;

public final class g7 {
    // The activity tracker's delay in milliseconds.
    public static final g7 T0 = new g7(1000L);
    public static final g7 i5 = new g7(false);

    public final Object value;

    private g7(final Object value) {
        this.value = value;
    }
}
