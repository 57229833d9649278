package mutations;

/**
 * A field transform, given by the caller: the store applies it to the field's old value.
 */
public interface TransformOp {
    Object apply(Object oldValue);
}
