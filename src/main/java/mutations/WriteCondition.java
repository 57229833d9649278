/*
 * Single-valued enum for the condition attached to a write.
 */
package mutations;

public enum WriteCondition {
    NONE
}
