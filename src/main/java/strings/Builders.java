/*
 * Appends the parts to the builder in order and returns all of its contents, including any earlier
 * text.
 */
package strings;

public final class Builders {
    public static String finish(final StringBuilder builder, final String... parts) {
        for (final String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
