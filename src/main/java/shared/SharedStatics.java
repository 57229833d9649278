package shared;

import java.util.List;

import collect.OrderedMap;

public final class SharedStatics {
    public static void checkState(final String message, final boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static OrderedMap buildRegistry(final com.bumptech.glide.b_2 glide, final List<com.bumptech.glide.d_2> modules) {
        final OrderedMap registry = new OrderedMap();
        for (final com.bumptech.glide.d_2 module : modules) {
            module.a(glide, registry);
        }
        return registry;
    }
}
