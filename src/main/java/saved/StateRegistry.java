/*
 * Mutable flags and an insertion-ordered provider map for saved state.
 */
package saved;

import collect.OrderedMap;

public final class StateRegistry {
    public boolean attached;
    public OrderedMap providers;
    // True while the owner is started.
    public boolean canSave;
}
