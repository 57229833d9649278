/*
 * A LinkedHashMap under its own name, so iteration follows insertion order.
 */
package collect;

import java.util.LinkedHashMap;

public final class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
