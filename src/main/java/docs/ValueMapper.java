/*
 * Holds a single int kind and has no behaviour of its own.
 */
package docs;

public final class ValueMapper {
    public final int kind;

    public ValueMapper(final int kind) {
        this.kind = kind;
    }
}
