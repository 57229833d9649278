// Plain stand-in for the ads SDK's source that kind 9 is built from.
package com.google.android.gms.internal.ads;

public final class E3_2 {
    private final String name;
    private final boolean enabled;
    private final Object value;

    public E3_2(final String name, final boolean enabled, final Object value) {
        this.name = name;
        this.enabled = enabled;
        this.value = value;
    }

    public String B() {
        return this.name;
    }

    public boolean E() {
        return this.enabled;
    }

    public Object z() {
        return this.value;
    }

    public Object A() {
        return this.value;
    }
}
