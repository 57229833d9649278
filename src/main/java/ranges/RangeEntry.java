/*
 * An id tied to a key range, with a flag marking whether the entry is active.
 */
package ranges;

public final class RangeEntry {
    public final Object id;
    public final KeyRange range;
    public final boolean active;

    public RangeEntry(final Object id, final KeyRange range, final boolean active) {
        this.id = id;
        this.range = range;
        this.active = active;
    }
}
