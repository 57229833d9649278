/*
 * Turns a user's map into ParsedData for a set or a merge. It walks the map recursively and builds
 * each field's path through ProxyHolder contexts that share one ParseState. Leaf values are
 * recorded as fields and TransformOp values as transforms. The collected fields become the field
 * mask unless the caller supplied one.
 */
package parsing;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.internal.ProxyHolder;
import core.ParsedData;
import mutations.TransformOp;
import paths.DataPath;

public final class UserDataParser {
    public ParsedData parseSet(final Map map) {
        return this.parse(map, 1, null);
    }

    // A null fieldMask merges every field given.
    public ParsedData parseMerge(final Map map, final Collection<DataPath> fieldMask) {
        return this.parse(map, 2, fieldMask);
    }

    private ParsedData parse(final Map map, final int source, final Collection<DataPath> fieldMask) {
        final ParseState state = new ParseState(source);
        // The root context starts from the empty path, so top-level keys become one-segment paths.
        this.parseMap(map, new ProxyHolder(state, DataPath.EMPTY, false, 4));
        // Only source 2 merges. For example, parseMerge({a:1, n:{x:1}}, null) gives the mask {a,
        // n.x}.
        return new ParsedData(map, source == 2, fieldMask == null ? state.fieldMask : fieldMask, state.transforms);
    }

    private void parseMap(final Map<?, ?> map, final ProxyHolder context) {
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            // copyFrom joins the key onto this context's path. Keys are cast to String, so a
            // non-string key throws ClassCastException.
            final ProxyHolder child = context.copyFrom(new DataPath(List.of((String) entry.getKey())));
            final DataPath path = (DataPath) child.secondary;
            final Object value = entry.getValue();
            // An empty map is kept as a field of its own.
            if (value instanceof Map && !((Map) value).isEmpty()) {
                this.parseMap((Map) value, child);
            } else if (value instanceof TransformOp) {
                // A transform path is not added to the field mask. StoreClient applies it
                // separately, even when a mask is given.
                child.addFieldTransform(path, (TransformOp) value);
            } else {
                child.addField(path);
            }
        }
    }
}
