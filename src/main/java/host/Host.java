/*
 * An empty final class with no members.
 */
package host;

public final class Host {
}
