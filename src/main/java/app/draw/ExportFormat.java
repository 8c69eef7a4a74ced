/*
 * Names the two forms exported data can take: bitmap or bytes.
 */
package app.draw;

/**
 * 从画板导出数据的格式
 *
 */
public enum ExportFormat {
    BITMAP,
    BYTES;
}
