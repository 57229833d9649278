/*
 * A LifecycleOwner under another name, with no members added.
 */
package saved;

public interface StateOwner extends androidx.lifecycle.LifecycleOwner {
}
