package saved;

import androidx.lifecycle.l_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.r_2;

/**
 * Kind 0: one-shot, it removes itself from the owner's lifecycle once the owner is created.
 */
public final class RecreateObserver implements o_2 {
    private final r_2 owner;

    public RecreateObserver(final int kind, final r_2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(final l_2 state) {
        if (state == l_2.CREATED) {
            this.owner.d().b(this);
        }
    }
}
