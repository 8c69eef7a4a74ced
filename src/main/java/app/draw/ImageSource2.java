package app.draw;

/**
 * 图片加载源
 *
 */
public enum ImageSource2 {
    /**
     * 加载本地文件
     */
    FILE,
    /**
     * 加载目标图片
     */
    BITMAP,
    /**
     * 加载图片Bytes数组
     */
    BYTES;
}
