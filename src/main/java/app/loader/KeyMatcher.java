/*
 * Single-method test deciding whether a given key object matches.
 */
package app.loader;

public interface KeyMatcher {

    boolean matches(Object key);
}
