/*
 * Marker interface for objects that receive the start, stop and destroy hooks.
 */
package listeners;

import app.internal.LifecycleHooks;

public interface Listener extends LifecycleHooks {
}
