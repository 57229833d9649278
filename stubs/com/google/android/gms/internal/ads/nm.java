// Plain stand-in for the ads SDK's load failure.
package com.google.android.gms.internal.ads;

import ads.ErrorInfo;

public final class nm {
    public final int code;
    public final ErrorInfo error;

    public nm(final int code, final ErrorInfo error) {
        this.code = code;
        this.error = error;
    }
}
