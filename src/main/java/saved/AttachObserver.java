/*
 * Keeps the registry's canSave in step with the owner's lifecycle, setting it on every event from
 * the state that event leads to.
 */
package saved;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AttachObserver implements LifecycleEventObserver {
    private final StateRegistry registry;

    public AttachObserver(final StateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // ON_START and ON_RESUME lead to STARTED or RESUMED, which sets true; ON_STOP leads to
        // CREATED, which sets false.
        this.registry.canSave = event.getTargetState().isAtLeast(Lifecycle.State.STARTED);
    }
}
