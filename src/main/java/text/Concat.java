/*
 * Joins strings with no separator; "a", "b" gives "ab".
 */
package text;

public final class Concat {
    public static String join(final String... parts) {
        return String.join("", parts);
    }
}
