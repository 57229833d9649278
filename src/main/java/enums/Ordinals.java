/*
 * Maps an int-coded enum value to a nullable zero-based ordinal; for example, 3 gives 2.
 */
package enums;

public final class Ordinals {
    // Int-coded enum values start at 1, so 1 gives ordinal 0; 0 stands for no value.
    public static Integer of(final int value) {
        return value == 0 ? null : value - 1;
    }
}
