/*
 * Waits for the owner's lifecycle to reach CREATED, then unregisters itself.
 */
package saved;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Kind 0: one-shot, it removes itself from the owner's lifecycle once the owner is created.
 */
public final class RecreateObserver implements LifecycleEventObserver {
    private final LifecycleOwner owner;

    public RecreateObserver(final int kind, final LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // Both ON_CREATE and ON_STOP lead to CREATED, so whichever comes first triggers the
        // removal.
        if (event.getTargetState() == Lifecycle.State.CREATED) {
            // Removes from the owner's lifecycle rather than the source's; the two are the same
            // when the observer was added to the owner.
            this.owner.getLifecycle().removeObserver(this);
        }
    }
}
