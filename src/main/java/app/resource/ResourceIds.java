/*
 * Holds three integer constants that are set once in the static initializer.
 */
package app.resource;

public final class ResourceIds {
  public static final int viewId1;
  public static final int viewId2;
  public static final int viewId3;

  static {
    viewId1 = 2131297297;
    viewId2 = 2131297648;
    viewId3 = 2131296727;
  }
}
