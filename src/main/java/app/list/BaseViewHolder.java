/*
 * Base for list rows shown through ItemViewHolder. The adapter calls inflate once per holder, and
 * ItemViewHolder's constructor reads getItemView, so inflate must run before wrapping. setItem
 * then runs on every bind.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One list row. inflate() inflates getLayoutId() without attaching it and calls initViews once;
 * setItem() keeps the item and calls bind on every (re)bind.
 */
public abstract class BaseViewHolder<T> {

    protected Context context;
    protected ListItem<T> item;
    private View itemView;

    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        // With attachToRoot false the RecyclerView adds the row itself, and the parent is passed
        // only so the layout's params are resolved against it.
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        initViews();
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItem(ListItem<T> item) {
        // The item is stored before bind, so subclasses can still read it later, for example in
        // click listeners.
        this.item = item;
        bind(item);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bind(ListItem<T> item);
}
