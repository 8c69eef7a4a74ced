/*
 * Holds public final references to six views of a list screen: an app bar, a toolbar, an
 * EmptyRecyclerView, a SwipeRefreshLayout, an ImageView and a TextView. A concrete subclass
 * locates these views and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.eldaza.day.view.EmptyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.ImageView imageView
        , android.widget.TextView textView
        ) {
        // The ViewDataBinding constructor runs first with the local field count, and then each
        // view is stored; the fields are final, so they cannot be replaced after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.textView = textView;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final com.eldaza.day.view.EmptyRecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView textView;
}
