package saved;

import androidx.lifecycle.l_2;
import androidx.lifecycle.o_2;

public final class AttachObserver implements o_2 {
    private final StateRegistry registry;

    public AttachObserver(final StateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void a(final l_2 state) {
        this.registry.canSave = state == l_2.STARTED || state == l_2.RESUMED;
    }
}
