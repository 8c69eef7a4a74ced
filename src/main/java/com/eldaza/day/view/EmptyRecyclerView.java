/*
 * RecyclerView that shows a separate empty view exactly when its adapter has no items, and gives
 * grid layouts row and column layout-animation parameters. setAdapter moves one observer from the
 * old adapter to the new one. Every change callback that observer receives re-checks the item
 * count through updateEmptyView.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView  extends RecyclerView {

    View emptyView;

    /**
     * Each callback calls super first and then updateEmptyView, so any insert, removal, move or
     * change re-evaluates emptiness.
     */
    final AdapterDataObserver adapterDataObserver = new AdapterDataObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)
        {
            super.onItemRangeChanged(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
        {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
        {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }
    };

    /**
     * With a GridLayoutManager, fills GridLayoutAnimationController parameters so a grid layout
     * animation can stagger by row and column; otherwise it defers to the default. Positions are
     * counted back from the last child. With 9 children and 3 columns, rowsCount is 3 and index 0
     * gets inverted index 8, so its column is 2 - 8 % 3 = 0 and its row is 2 - 8 / 3 = 0. Index 8
     * lands at column 2, row 2.
     */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParameters = (GridLayoutAnimationController.AnimationParameters)params.layoutAnimationParameters;

            if (animationParameters == null) {
                animationParameters = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }

            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            animationParameters.count = count;
            animationParameters.index = index;
            animationParameters.columnsCount = columns;
            animationParameters.rowsCount = count / columns;

            final int invertedIndex = count - 1 - index;
            animationParameters.column = columns - 1 - (invertedIndex % columns);
            animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }


    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The observer is unregistered from the old adapter before the swap, so later changes there no
     * longer toggle the empty view. The final check matches the new adapter; with a null adapter,
     * the empty view is left as it is.
     */
    @Override
    public void setAdapter(Adapter adapter)
    {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null)
        {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null)
        {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView)
    {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Does nothing until both an empty view and an adapter are set; after that, the empty view is
     * VISIBLE at zero items and GONE otherwise.
     */
    void updateEmptyView()
    {
        if (emptyView != null && getAdapter() != null)
        {
            boolean showEmptyView = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(showEmptyView ? VISIBLE : GONE);
        }
    }
}
