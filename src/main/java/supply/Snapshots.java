/*
 * Copies a collection into a new ArrayList, so callers can iterate while the source changes.
 */
package supply;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Snapshots {
    public static <T> List<T> copyOf(final Collection<T> items) {
        return new ArrayList<>(items);
    }
}
