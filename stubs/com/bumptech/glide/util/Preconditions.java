// Plain stand-in for the image loader's precondition helper.
package com.bumptech.glide.util;

public final class Preconditions {
    public static <T> T checkNotNull(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
