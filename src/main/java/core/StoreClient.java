/*
 * Applies batches of writes to documents held in memory, keyed by document path. A set, or any
 * write to an absent document, starts from a new empty map, while a merge edits the existing map.
 * Each masked field is then copied from the data map, and each transform is applied to the field's
 * current value. The method is synchronized, so batches don't interleave, and it returns a task
 * that is already completed.
 */
package core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mutations.TransformEntry;
import paths.DataPath;
import tasks.TaskHandle;
import taskutil.TaskFactory;

// The backend's stand-in: documents held in memory, each a map of fields.
public final class StoreClient {
    public final Map<String, Map<String, Object>> documents = new HashMap<>();

    public synchronized TaskHandle write(final List<Map.Entry<String, ParsedData>> mutations) {
        for (final Map.Entry<String, ParsedData> mutation : mutations) {
            final ParsedData data = mutation.getValue();
            Map<String, Object> document = this.documents.get(mutation.getKey());
            // Example: merging {b:2} into {a:1, b:1} gives {a:1, b:2}, while a set of {b:2} gives
            // {b:2}.
            if (document == null || !data.merge) {
                document = new HashMap<>();
                this.documents.put(mutation.getKey(), document);
            }
            for (final DataPath path : data.fieldMask) {
                put(document, path, valueAt(data.map, path));
            }
            // Transforms run after the masked copies, so they see values written by this same
            // mutation.
            for (final TransformEntry entry : data.transforms) {
                put(document, entry.path, entry.operation.apply(valueAt(document, entry.path)));
            }
        }
        return TaskFactory.completed(null);
    }

    /**
     * Follows the segments one by one. A missing key, or a step that is not a map, gives null, so
     * a masked path that is absent from the data writes null.
     */
    private static Object valueAt(final Map map, final DataPath path) {
        Object value = map;
        for (final String segment : path.segments) {
            value = value instanceof Map ? ((Map) value).get(segment) : null;
        }
        return value;
    }

    private static void put(final Map<String, Object> document, final DataPath path, final Object value) {
        Map<String, Object> map = document;
        // Creates intermediate maps as needed, so the path home.city yields {home:{city:...}}. The
        // last segment names the field that is set, so a path needs at least one segment.
        for (int i = 0; i < path.segments.size() - 1; ++i) {
            map = (Map<String, Object>) map.computeIfAbsent(path.segmentAt(i), key -> new HashMap<>());
        }
        map.put(path.segmentAt(path.segments.size() - 1), value);
    }
}
