package app.internal;

import java.util.HashSet;

import strings.Builders;
import tracking.FragmentLifecycle;
import ui.BaseFragment;

/**
 * toString always reports parent as null.
 */
public class OrphanNode extends BaseFragment {
    public final FragmentLifecycle helper = new FragmentLifecycle();

    public OrphanNode() {
        super();
        new HashSet<>();
    }

    @Override
    public final String toString() {
        return Builders.finish(new StringBuilder(), super.toString(), "{parent=null}");
    }
}
