// Plain stand-in for the ads SDK's value builder.
package com.google.android.gms.internal.ads;

public final class K3_2 {
    public static K3_2 z() {
        return new K3_2();
    }
}
