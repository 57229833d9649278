/*
 * Looks up the ConnectivityManager system service from the stored context on every call to get.
 */
package app.internal;

import android.content.Context;

import supply.Supplier;

final class ContextSupplier implements Supplier {
    private final Context context;

    ContextSupplier(final Context context, final int kind) {
        this.context = context;
    }

    @Override
    public Object get() {
        return this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
