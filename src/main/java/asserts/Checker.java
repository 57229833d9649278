/*
 * Throws an AssertionError whose message is built by String.format from the arguments.
 */
package asserts;

public final class Checker {
    public static void fail(final String format, final Object... args) {
        throw new AssertionError(String.format(format, args));
    }
}
