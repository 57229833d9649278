// Plain stand-in for the ads SDK's ad source.
package com.google.android.gms.internal.ads;

public class lm {
    // The ad source's name.
    public String a;

    public lm(final String a) {
        this.a = a;
    }
}
