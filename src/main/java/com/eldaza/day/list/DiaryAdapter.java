/*
 * Feeds a RecyclerView from a list of ItemData and appends one load-more footer row after the last
 * item. getItemViewType maps each item's holder class to an integer code, and onCreateViewHolder
 * turns that code back into a new holder. The two methods must stay in step: a class or code
 * missing from either one throws a RuntimeException. The footer is one shared LoadMoreItem whose
 * displayed state comes from loadState, which onLoadEnd switches to END.
 */
package com.eldaza.day.list;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.ItemHolder;
import com.eldaza.day.extra.recycler.LoadMoreItem;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<ItemHolder> {

    /**
     * One footer instance serves every footer row, and onBindViewHolder recognises the footer by
     * reference equality with this object.
     */
    private LoadMoreItem loadMoreItem = new LoadMoreItem();

    private List<ItemData> items = new ArrayList<>();

    /**
     * Starts as LOADING and changes only in onLoadEnd; the footer reads it again on each bind.
     */
    private LoadMoreItem.LoadState loadState = LoadMoreItem.LoadState.LOADING;


    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise the footer adds one row, so
        // 5 items give a count of 6 with the footer at position 5.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("DiaryAdapter", "onCreateViewHolder: " + viewType);
        BaseItem holder = null;

        // -1 marks the footer row; every other code here must match the one getItemViewType
        // returns for the same holder class.
        if (viewType == -1) {
            holder = loadMoreItem;

        } else if (viewType == 0) {
            holder = new DateHeaderHolder2();

        } else if (viewType == 1) {
            holder = new MonthHeaderHolder();

        } else if (viewType == 111) {
            holder = new MemoryViewHolder();

        } else if (viewType == 112) {
            holder = new MemoryViewHolder4();

        } else if (viewType == 1111) {
            holder = new DateHeaderHolder();

        } else if (viewType == 11) {
            holder = new DiaryViewHolder();

        } else if (viewType == 12) {
            holder = new DiaryCoverHolder();

        } else if (viewType == 13) {
            holder = new DiaryMonthHolder();

        } else if (viewType == 14) {
            holder = new DiaryGridHolder();

        } else {
            throw new RuntimeException("cannot find vh:" + viewType);
        }
        // The holder builds its view inside the parent before it is wrapped, so each ItemHolder
        // starts with an inflated item.
        holder.createView(parent);
        return new ItemHolder(holder);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        // Comparing against the shared footer decides whether to bind the list item at this
        // position or a fresh ItemData built from the current loadState.
        if (holder.getItem() != loadMoreItem) {
            holder.bindData(items.get(position));

        } else {
            holder.bindData(ItemDataFactory.create(loadState));
        }
    }

    public void setItems(List<ItemData> items) {
        // The list is kept by reference and no notify call is made here, so the adapter must be
        // notified separately after a replace.
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {

        int type = 0;

        // The position equal to items.size() is the extra footer row counted by getItemCount; for
        // example, with 5 items, position 5 gives -1.
        if (position == items.size()) {
            type = -1;

        } else {

            // The type comes from the holder class the item declares, and an unmapped class throws
            // instead of falling back to a default.
            Class c = items.get(position).getHolderClass();
            if (c == DateHeaderHolder2.class) {
                type = 0;

            } else if (c == MonthHeaderHolder.class) {
                type = 1;

            } else if(c == MemoryViewHolder.class) {
                type = 111;

            } else if(c == MemoryViewHolder4.class) {
                type = 112;

            } else if(c == DateHeaderHolder.class) {
                type = 1111;

            } else if(c == DiaryViewHolder.class) {
                type = 11;

            } else if(c == DiaryCoverHolder.class) {
                type = 12;

            } else if(c == DiaryMonthHolder.class) {
                type = 13;

            } else if(c == DiaryGridHolder.class) {
                type = 14;

            } else {
                throw new RuntimeException("error item type: " + c);
            }
        }

        return type;
    }


    public List<ItemData> getItems() {
        return items;
    }

    public void onLoadEnd() {
        // Only the footer's state changes; the next footer bind reads this value through
        // ItemDataFactory.
        loadState = LoadMoreItem.LoadState.END;
        // refresh the load-more footer at the end of the list
        notifyItemChanged(items.size());
    }
}
