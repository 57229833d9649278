// Plain stand-in for the ads SDK's future callback.
package com.google.android.gms.internal.ads;

public interface pv {
    void a(Object result);

    void v(Throwable th);
}
