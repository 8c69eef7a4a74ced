/*
 * The adapter asks TagItemFactory for a view type per row, lets it build and inflate a holder for
 * each type, and binds rows through ItemViewHolder. The list is the caller's own, so after
 * changing it the caller must also send RecyclerView's notify calls.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ListItems with the holders registered in its TagItemFactory. setData keeps the caller's
 * list and does not notify. With animation on, each row fades in the first time it is bound.
 */
public class TagListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final TagItemFactory factory;
    /**
     * Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<ListItem> data = new ArrayList<>();
    private boolean loadMoreEnabled;
    private boolean showEmpty;
    private boolean selectable;
    private boolean animationEnabled;
    /**
     * The highest position that has already faded in, where -1 means none yet.
     */
    private int lastAnimatedPosition = -1;

    public TagListAdapter(TagItemFactory factory) {
        this.factory = factory;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is inflated before it is wrapped, because ItemViewHolder needs its view.
        BaseViewHolder holder = factory.createHolder(viewType);
        holder.inflate(parent);
        return new ItemViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Bound before the alpha is reset, so the content is already in place when the fade
        // starts.
        holder.bind(data.get(position));
        // Only positions past the highest so far are animated, so scrolling back binds rows
        // without a fade. For example, after 0 to 5 have faded, rebinding 3 shows it at once,
        // while 6 fades in.
        if (animationEnabled && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            View view = holder.itemView;
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws IllegalStateException when a row's holder class is not registered in the factory.
        return factory.getViewType(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<ListItem> getData() {
        return data;
    }

    public void setData(List<ListItem> data) {
        this.data = data;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Rows fade in again from the first one.
     */
    public void resetAnimation() {
        // Affects later binds only, so rows already on screen keep their current alpha.
        lastAnimatedPosition = -1;
    }
}
