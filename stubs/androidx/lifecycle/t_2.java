// Plain stand-in for AndroidX's lifecycle: its current state and its observers.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class t_2 {
    public l_2 c = l_2.INITIALIZED;
    private final List<o_2> observers = new CopyOnWriteArrayList<>();

    public void a(final o_2 observer) {
        this.observers.add(observer);
    }

    public void b(final o_2 observer) {
        this.observers.remove(observer);
    }

    // Moves to the state and tells every observer.
    public void e(final l_2 state) {
        this.c = state;
        for (final o_2 observer : this.observers) {
            observer.a(state);
        }
    }
}
