/*
 * Computes a field's new value from its current value, which is null when the field is absent.
 */
package mutations;

public interface TransformOp {
    Object apply(Object oldValue);
}
