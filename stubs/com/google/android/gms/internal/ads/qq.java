// Plain stand-in for the ads SDK's collector of finished results.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class qq {
    public final List<nq> finished = new ArrayList<>();
    public boolean done;

    public void a(final nq result) {
        this.finished.add(result);
    }

    public void h() {
        this.done = true;
    }
}
