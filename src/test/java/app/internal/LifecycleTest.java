/*
 * Tests how lifecycle events reach listeners. LifecycleListenerSet calls every listener even when
 * one removes itself during the call. An OrphanNode fragment added to an activity forwards start,
 * stop and destroy to its helper's listeners.
 */
package app.internal;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import listeners.Listener;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    // Records each call; removes itself from removeFrom, if given, when stopped.
    static Listener recorder(final List<String> calls, final Set<Listener> removeFrom) {
        return new Listener() {
            public void onStart() {
                calls.add("start");
            }

            public void onStop() {
                calls.add("stop");
                if (removeFrom != null) {
                    removeFrom.remove(this);
                }
            }

            public void onDestroy() {
                calls.add("destroy");
            }
        };
    }

    @Test
    public void everyListenerIsToldAndOneMayRemoveItselfWhileCalled() {
        final LifecycleListenerSet set = new LifecycleListenerSet();
        final List<String> calls = new ArrayList<>();
        // leaving removes itself from set.listeners in onStop, while the set is still calling
        // listeners.
        final Listener leaving = recorder(calls, set.listeners);
        final Listener staying = recorder(calls, null);
        set.listeners.add(leaving);
        set.listeners.add(staying);
        set.onStart();
        set.onStop();
        set.onDestroy();
        // Both listeners get stop, which shows the set iterates over a copy; only staying is left
        // to get destroy.
        assertEquals(List.of("start", "start", "stop", "stop", "destroy"), calls);
    }

    @Test
    public void orphanNodeInAnActivityPassesItsLifecycleToTheHelper() {
        final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        final OrphanNode node = new OrphanNode();
        final List<String> calls = new ArrayList<>();
        final Listener listener = recorder(calls, null);
        node.helper.listeners.add(listener);
        // commitNow attaches the fragment synchronously, before the activity starts.
        controller.get().getFragmentManager().beginTransaction().add(node, "orphan").commitNow();
        // toString adds the parent, null here, after the platform fragment description that
        // carries the tag orphan.
        assertTrue(node.toString(), node.toString().matches("OrphanNode\\{\\w+ #\\d+ orphan\\}\\{parent=null\\}"));
        // Driving the activity through start, stop and destroy gives one call of each, in that
        // order.
        controller.start().stop().destroy();
        assertEquals(List.of("start", "stop", "destroy"), calls);
    }
}
