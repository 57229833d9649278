/*
 * Records a transport entering or leaving use in the subchannel's in-use set.
 */
package transport;

// Kind 0: adds the transport to those in use, or removes it.
public final class InUseTask implements Runnable {
    private final Subchannel subchannel;
    private final Transport transport;
    private final boolean inUse;

    public InUseTask(final Subchannel subchannel, final Transport transport, final boolean inUse, final int kind) {
        this.subchannel = subchannel;
        this.transport = transport;
        this.inUse = inUse;
    }

    @Override
    public void run() {
        // The set ignores duplicates, so marking a transport in use twice needs only one removal,
        // and removing an absent transport does nothing.
        if (this.inUse) {
            this.subchannel.inUse.add(this.transport);
        } else {
            this.subchannel.inUse.remove(this.transport);
        }
    }
}
