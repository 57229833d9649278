/*
 * Small helpers. One is a state check that throws IllegalStateException with the given message.
 * The other lets each Glide module register components into a new ordered map.
 */
package shared;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.GlideModule;

import collect.OrderedMap;

public final class SharedStatics {
    public static void checkState(final String message, final boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static OrderedMap buildRegistry(final Glide glide, final List<GlideModule> modules) {
        final OrderedMap registry = new OrderedMap();
        // Modules run in list order, so a later module sees what earlier modules registered.
        for (final GlideModule module : modules) {
            module.registerComponents(glide, registry);
        }
        return registry;
    }
}
