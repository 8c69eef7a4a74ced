package app.draw;

/**
 * 图形绘制工具
 *
 */
public enum ShapeTool {
    /**
     * 画笔
     */
    PEN,
    /**
     * 直线
     */
    LINE,
    /**
     * 箭头
     */
    ARROW,
    /**
     * 矩形
     */
    RECTANGLE,
    /**
     * 圆形
     */
    CIRCLE,
    /**
     * 椭圆
     */
    ELLIPSE;
}
