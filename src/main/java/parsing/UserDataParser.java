package parsing;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.internal.ProxyHolder;
import core.ParsedData;
import mutations.TransformOp;
import paths.DataPath;

/**
 * Walks a caller's map through kind 4 parse contexts, one a key, validating each field name.
 */
public final class UserDataParser {
    public ParsedData parseSet(final Map map) {
        final ParseState state = this.parse(map, 1);
        return new ParsedData(map, false, state.fieldMask, state.transforms);
    }

    // A null fieldMask merges every field given.
    public ParsedData parseMerge(final Map map, final Collection<DataPath> fieldMask) {
        final ParseState state = this.parse(map, 2);
        return new ParsedData(map, true, fieldMask == null ? state.fieldMask : fieldMask, state.transforms);
    }

    private ParseState parse(final Map map, final int source) {
        final ParseState state = new ParseState(source);
        this.parseMap(map, new ProxyHolder(state, DataPath.EMPTY, false, 4));
        return state;
    }

    private void parseMap(final Map<?, ?> map, final ProxyHolder context) {
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            final ProxyHolder child = context.copyFrom(new DataPath(List.of((String) entry.getKey())));
            final DataPath path = (DataPath) child.secondary;
            final Object value = entry.getValue();
            // An empty map is kept as a field of its own.
            if (value instanceof Map && !((Map) value).isEmpty()) {
                this.parseMap((Map) value, child);
            } else if (value instanceof TransformOp) {
                child.addFieldTransform(path, (TransformOp) value);
            } else {
                child.addField(path);
            }
        }
    }
}
