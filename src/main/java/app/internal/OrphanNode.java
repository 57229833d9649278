package app.internal;

import java.util.HashSet;

import strings.Builders;
import ui.BaseFragment;

/**
 * toString always reports parent as null.
 */
public class OrphanNode extends BaseFragment {
    public final LifecycleListenerSet helper = new LifecycleListenerSet();

    public OrphanNode() {
        super();
        new HashSet<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.helper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.helper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.helper.onDestroy();
    }

    @Override
    public final String toString() {
        return Builders.finish(new StringBuilder(), super.toString(), "{parent=null}");
    }
}
