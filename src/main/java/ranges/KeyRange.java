/*
 * A range of long keys. contains is true when the other range lies within this one, ends included:
 * 10..20 contains 12..18 and 10..20, but not 15..25.
 */
package ranges;

public final class KeyRange {
    public final long start;
    public final long end;

    public KeyRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(final KeyRange other) {
        return this.start <= other.start && other.end <= this.end;
    }
}
