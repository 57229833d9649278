/*
 * Relays each lifecycle callback to every listener in a set whose entries are held only weakly.
 * Each method iterates the result of Snapshots.copyOf rather than the live set.
 */
package app.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import listeners.Listener;
import supply.Snapshots;

public final class LifecycleListenerSet implements LifecycleHooks {
  /**
   * The set is backed by a WeakHashMap, so a listener that nothing else references can be
   * garbage-collected and drop out without being removed explicitly.
   */
  public final Set<Listener> listeners =
      Collections.newSetFromMap(new WeakHashMap<Listener, Boolean>());

  @Override
  public void onDestroy() {
    for (Listener listener : Snapshots.copyOf(listeners)) {
      listener.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Listener listener : Snapshots.copyOf(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Listener listener : Snapshots.copyOf(listeners)) {
      listener.onStop();
    }
  }
}
