// Plain stand-in for the image loader's trace helper.
package com.bumptech.glide.util.pool;

public final class GlideTrace {
    // A trace section name, cut to the 127 characters that Trace takes.
    public static String truncateTag(final String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
