// Plain stand-in for AndroidX's lifecycle states.
package androidx.lifecycle;

public enum l_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
