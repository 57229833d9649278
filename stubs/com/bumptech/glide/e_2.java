// Plain stand-in for the image loader's precondition helper.
package com.bumptech.glide;

public final class e_2 {
    public static <T> T k(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
