/*
 * Collects what parsing one write finds: the source kind, the set of leaf field paths, and the
 * transforms in the order they were visited.
 */
package parsing;

import java.util.ArrayList;
import java.util.HashSet;

import mutations.TransformEntry;
import paths.DataPath;

public final class ParseState {
    // 1 Set, 2 MergeSet, 3 Update, 4 Argument, 5 ArrayArgument.
    public final int source;
    /**
     * A set, so a path added twice counts once.
     */
    public final HashSet<DataPath> fieldMask = new HashSet<>();
    public final ArrayList<TransformEntry> transforms = new ArrayList<>();

    public ParseState(final int source) {
        this.source = source;
    }
}
