/*
 * A row model shared by the list code. Items are built only through ListItemFactory or
 * ItemFactory, because the constructor is package-private. Callers then chain setters to fill the
 * view type, key, plain slots and extras. TagItemFactory reads the view type to pick a holder, and
 * holders read the remaining slots in bind.
 */
package app.list;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a list: the data, the holder class that shows it, a key, a few plain slots the
 * holders read (size, number, count, text and flags) and named extras. Setters return this, so
 * calls can be chained.
 */
public class ListItem<T> {

    /**
     * Final, so a row for different data needs a new ListItem.
     */
    private final T data;
    /**
     * TagItemFactory looks this class up among its registered holders, and throws
     * IllegalStateException if it is not there when the adapter asks for a view type.
     */
    private Class<?> viewType;
    private String key;
    /**
     * The plain slots below start at 0, null or false until set, and no setter checks or limits
     * its value.
     */
    private int size;
    private int number;
    private int count;
    private String text;
    private boolean syncEnabled;
    private boolean showContent;
    private boolean selectable;
    private boolean selected;
    private boolean top;
    private boolean highlighted;
    private boolean animate;
    private boolean countHidden;
    /**
     * Each item has its own map, and getExtras returns it directly, so changes made through that
     * map are seen by getExtra and hasExtra.
     */
    private final Map<String, Object> extras = new HashMap<>();

    /**
     * Package-private, so code outside app.list must go through ListItemFactory.create.
     */
    ListItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Class<?> getViewType() {
        return viewType;
    }

    public ListItem<T> setViewType(Class<?> viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public ListItem<T> setKey(String key) {
        this.key = key;
        return this;
    }

    public int getSize() {
        return size;
    }

    public ListItem<T> setSize(int size) {
        this.size = size;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public ListItem<T> setNumber(int number) {
        this.number = number;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ListItem<T> setCount(int count) {
        this.count = count;
        return this;
    }

    public String getText() {
        return text;
    }

    public ListItem<T> setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public ListItem<T> setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
        return this;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public ListItem<T> setShowContent(boolean showContent) {
        this.showContent = showContent;
        return this;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public ListItem<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public ListItem<T> setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public boolean isTop() {
        return top;
    }

    public ListItem<T> setTop(boolean top) {
        this.top = top;
        return this;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public ListItem<T> setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public boolean isAnimate() {
        return animate;
    }

    public ListItem<T> setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public boolean isCountHidden() {
        return countHidden;
    }

    public ListItem<T> setCountHidden(boolean countHidden) {
        this.countHidden = countHidden;
        return this;
    }

    /**
     * A repeated key replaces the old value.
     */
    public ListItem<T> put(String key, Object value) {
        // Backed by a HashMap, so a null key and null values are both accepted.
        extras.put(key, value);
        return this;
    }

    /**
     * Null when the key was never put.
     */
    public <E> E getExtra(String key, Class<E> type) {
        // type.cast passes null through and throws ClassCastException when the stored value is not
        // an E, for example reading an Integer extra as a String.
        return type.cast(extras.get(key));
    }

    public boolean hasExtra(String key) {
        // A key put with a null value counts as absent, because only the stored value is checked.
        return extras.get(key) != null;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Ends a setter chain by appending this item, for example create(d).setKey(k).addTo(rows). A
     * repeated call adds the same instance again.
     */
    public void addTo(List<ListItem> list) {
        list.add(this);
    }
}
