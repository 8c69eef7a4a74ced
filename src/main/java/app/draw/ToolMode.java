package app.draw;

/**
 * 工具状态
 *
 */
public enum ToolMode {
    /**
     * 绘制模式
     */
    DRAW,
    /**
     * 添加文本
     */
    TEXT,
    /**
     * 橡皮擦
     */
    ERASER;
}
