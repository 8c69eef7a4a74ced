/*
 * Makes a BaseItem into a RecyclerView.ViewHolder. The constructor takes the item's inflated view
 * and links the item back to this holder. bindData passes the data on to the item.
 */
package com.eldaza.day.extra.recycler;

import android.support.v7.widget.RecyclerView;

public class ItemHolder<T> extends RecyclerView.ViewHolder {

    public BaseItem getItem() {
        return item;
    }

    private BaseItem item;

    public ItemHolder(BaseItem item) {
        // The view must already exist, so the item's createView has to run first.
        super(item.getItemView());
        this.item = item;
        item.setHolder(this);
    }

    public void bindData(ItemData<T> data){
        item.setData(data);
    }


}
