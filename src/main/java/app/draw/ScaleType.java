/*
 * Holds five constants naming scaling modes, with no behavior attached.
 */
package app.draw;

/**
 * 缩放类型
 *
 */
public enum ScaleType {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY,
    FIT_START,
    FIT_END;
}
