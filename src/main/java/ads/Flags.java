/*
 * Process-wide flag lookup through the single shared instance. Its store keeps overrides in a
 * concurrent map, and read falls back to the key object's own value field when no override is set.
 */
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.internal.ads.g7;

public final class Flags {
    public static final Flags instance = new Flags();
    public final Store store = new Store();

    public static final class Store {
        public final Map<g7, Object> values = new ConcurrentHashMap<>();

        public Object read(final g7 flag) {
            return this.values.getOrDefault(flag, flag.value);
        }
    }
}
