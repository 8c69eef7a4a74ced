/*
 * Base for one recycler row. createView inflates getLayoutId() and then calls initView, so views
 * looked up in initView already exist. setData stores the data before calling bindData. createView
 * must run before an ItemHolder is built, because the holder's constructor reads itemView.
 */
package com.eldaza.day.extra.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItem<T> {
    protected Context context;

    protected ItemData<T> data;


    public View itemView;

    public ItemHolder holder;


    public View createView(ViewGroup parent) {
        this.context = parent.getContext();
        // attachToRoot is false, so the RecyclerView adds the view itself.
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent,
                false);
        initView();
        return itemView;
    }


    public View getItemView() {
        return itemView;
    }

    public void setData(ItemData<T> data) {
        this.data = data;
        bindData(data);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void bindData(ItemData<T> data);

    public void setHolder(ItemHolder holder) {
        this.holder = holder;
    }
}
