/*
 * Pairs a field path with the operation that computes its new value from the old one.
 */
package mutations;

import paths.DataPath;

public final class TransformEntry {
    public final DataPath path;
    public final TransformOp operation;

    public TransformEntry(final DataPath path, final TransformOp operation) {
        this.path = path;
        this.operation = operation;
    }
}
