/*
 * Single-method source of a string key.
 */
package app.loader;

public interface KeyProvider {
    String getKey();
}
