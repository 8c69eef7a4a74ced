/*
 * Holds a single fixed integer resource id constant, itemId.
 */
package app.ids;

public final class ResourceIds {
    public static final int itemId = 2131296605;
}
