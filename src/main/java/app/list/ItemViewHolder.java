/*
 * Adapts a BaseViewHolder to RecyclerView: the wrapped holder's view becomes this holder's view,
 * and bind forwards each item to setItem.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView holder around a BaseViewHolder, whose view must already be inflated.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final BaseViewHolder holder;
    private ItemState state;

    public ItemViewHolder(BaseViewHolder holder) {
        // getItemView is null until inflate has run, and RecyclerView.ViewHolder rejects a null
        // view, so the wrapped holder must be inflated first.
        super(holder.getItemView());
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    public void bind(ListItem item) {
        // The raw types leave the item's data type unchecked, so the item must match the wrapped
        // holder's type.
        holder.setItem(item);
    }

    /**
     * The load state this holder stands for, or null for a data row.
     */
    public ItemState getState() {
        return state;
    }
}
