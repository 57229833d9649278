/*
 * Caches the delegate's first result and returns it on every later call.
 */
package supply;

public final class MemoSupplier implements Supplier {
    private final Supplier delegate;
    private boolean done;
    private Object value;

    public MemoSupplier(final Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        // The done flag, not a null check, marks completion, so a null result is cached too and
        // the delegate runs at most once. Because get is synchronized, two concurrent first calls
        // can't both call the delegate.
        if (!this.done) {
            this.value = this.delegate.get();
            this.done = true;
        }
        return this.value;
    }
}
