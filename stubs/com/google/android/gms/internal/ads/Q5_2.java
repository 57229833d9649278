// Plain stand-in for the ads SDK's bound service client.
package com.google.android.gms.internal.ads;

public final class Q5_2 {
    public boolean connected = true;

    public void l() {
        this.connected = false;
    }
}
