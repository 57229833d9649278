/*
 * A predicate over arbitrary objects.
 */
package filter;

public interface Matcher {
    boolean matches(Object o);
}
