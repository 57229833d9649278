/*
 * The result of parsing user data for one write: the raw map, whether the write merges, the field
 * paths to copy and the transforms to apply. StoreClient.write reads these fields to update the
 * stored document.
 */
package core;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import mutations.TransformEntry;
import mutations.WriteCondition;
import paths.DataPath;

public final class ParsedData {
    public final Map map;
    // A merge keeps the document's other fields; a set replaces the document.
    public final boolean merge;
    /**
     * The paths copied from map into the document. When a merge has a mask, only these fields
     * change.
     */
    public final Collection<DataPath> fieldMask;
    public final List<TransformEntry> transforms;

    public ParsedData(final Map map, final boolean merge, final Collection<DataPath> fieldMask, final List<TransformEntry> transforms) {
        this.map = map;
        this.merge = merge;
        this.fieldMask = fieldMask;
        this.transforms = transforms;
    }

    // The write of this data to one document: its key paired with this data.
    public Map.Entry<String, ParsedData> toMutation(final String key, final WriteCondition condition) {
        return new AbstractMap.SimpleImmutableEntry<>(key, this);
    }
}
