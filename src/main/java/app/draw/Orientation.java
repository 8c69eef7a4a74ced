package app.draw;

/**
 * 画板方向
 *
 */
public enum Orientation {
    /**
     * PORTRAIT comes first, so its ordinal is 0 and LANDSCAPE's is 1.
     */
    PORTRAIT, // 竖屏
    LANDSCAPE; // 横屏
}
