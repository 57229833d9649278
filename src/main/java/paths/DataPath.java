/*
 * A dotted field path made of segments. append builds new DataPaths through create.
 */
package paths;

import java.util.Arrays;
import java.util.List;

public final class DataPath extends PathBase {
    public static final DataPath EMPTY = new DataPath(List.of());

    public DataPath(final List<String> segments) {
        super(segments);
    }

    // "a.b" gives the path of field b inside map a.
    public static DataPath fromDotted(final String names) {
        // The limit of -1 keeps empty segments, so "a..b" gives three segments and "a." gives two.
        return new DataPath(Arrays.asList(names.split("\\.", -1)));
    }

    @Override
    protected PathBase create(final List<String> segments) {
        return new DataPath(segments);
    }

    /**
     * Reverses fromDotted for segments that contain no dots.
     */
    public String canonical() {
        return String.join(".", this.segments);
    }
}
