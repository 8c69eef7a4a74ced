/*
 * Base holder that carries a row's default color and its light-background flag.
 */
package app.diary.list;

import app.list.BaseViewHolder;

public abstract class ColorViewHolder<T> extends BaseViewHolder<T> {
    protected String defaultColor = "#FFFFFF";
    protected boolean lightBackground = true;
}
