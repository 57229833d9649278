// Plain stand-in for the ads SDK's set-up task.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.internal.ProxyHolder;

// Kind 6, with (holder, context): hands the holder the application context and marks it ready.
public final class qv implements Runnable {
    private final ProxyHolder holder;
    private final Context context;

    public qv(final int kind, final Object holder, final Object context) {
        this.holder = (ProxyHolder) holder;
        this.context = (Context) context;
    }

    @Override
    public void run() {
        this.holder.primary = this.context.getApplicationContext();
        this.holder.flag = true;
    }
}
