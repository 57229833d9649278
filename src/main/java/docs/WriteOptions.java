/*
 * Options for setting a document: merge or replace, plus an optional field mask that limits a
 * merge to the listed paths.
 */
package docs;

import java.util.Collection;

import paths.DataPath;

public final class WriteOptions {
    public final boolean merge;
    public final Collection<DataPath> fieldMask;

    public WriteOptions(final boolean merge, final Collection<DataPath> fieldMask) {
        this.merge = merge;
        this.fieldMask = fieldMask;
    }
}
