/*
 * Base class for paths: a list of segments. Subclasses supply their concrete type through create,
 * which append uses to return a new path.
 */
package paths;

import java.util.ArrayList;
import java.util.List;

public abstract class PathBase {
    public final List<String> segments;

    protected PathBase(final List<String> segments) {
        this.segments = segments;
    }

    protected abstract PathBase create(List<String> segments);

    public PathBase append(final PathBase path) {
        // Copies into a new list, so neither operand's list is modified; "a" appended with "b"
        // gives a.b.
        final List<String> joined = new ArrayList<>(this.segments);
        joined.addAll(path.segments);
        return this.create(joined);
    }

    public String segmentAt(final int index) {
        return this.segments.get(index);
    }

    public boolean isEmpty() {
        return this.segments.isEmpty();
    }
}
