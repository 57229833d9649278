// Plain stand-in for the ads SDK's listener of the current activity.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public interface w5 {
    void a(Activity activity);
}
