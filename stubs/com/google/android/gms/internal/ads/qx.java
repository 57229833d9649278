// Plain stand-in for the ads SDK's shared instance.
package com.google.android.gms.internal.ads;

public final class qx {
    public static final qx b = new qx();
}
