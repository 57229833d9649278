/*
 * A fragment that forwards its start, stop and destroy callbacks to its own listener set, and
 * reports no parent in toString.
 */
package app.internal;

import strings.Builders;
import ui.BaseFragment;

public class OrphanNode extends BaseFragment {
    public final LifecycleListenerSet helper = new LifecycleListenerSet();

    @Override
    public void onStart() {
        // The base class handles each callback first, so the listeners are notified only after the
        // fragment itself has changed state.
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
