// Plain stand-in for the ads SDK's load callback, which the caller implements.
package com.google.android.gms.internal.ads;

public interface cd {
    void a(Object result);

    void b(nm failure);
}
