/*
 * Three lifecycle callbacks, start, stop and destroy, that listeners implement.
 */
package app.internal;

public interface LifecycleHooks {
    void onStart();

    void onStop();

    void onDestroy();
}
