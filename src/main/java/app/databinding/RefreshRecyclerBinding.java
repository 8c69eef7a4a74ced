/*
 * Holds the app bar, EmptyRecyclerView, swipe-refresh layout, toolbar and two text views of a
 * refreshable list screen. The protected constructor gives the component, root and local field
 * count to ViewDataBinding, then stores the six views as passed. Subclasses must supply them in
 * parameter order, because the two texts share a type and would swap without an error.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract refresh recycler.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final EmptyRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    protected RefreshRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , EmptyRecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , Toolbar toolbar
        , TextView tvFirst
        , TextView tvSecond) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
