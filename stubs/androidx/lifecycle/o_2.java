// Plain stand-in for AndroidX's lifecycle observer: told each state the owner moves to.
package androidx.lifecycle;

public interface o_2 {
    void a(l_2 state);
}
