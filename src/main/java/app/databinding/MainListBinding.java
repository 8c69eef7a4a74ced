/*
 * Holds the views of a list screen: an AppBarLayout, a floating action button, an
 * EmptyRecyclerView, a toolbar, and an image and a text view named for the empty state. A subclass
 * passes them once to the protected constructor, and nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FloatingActionButton fab;
    public final EmptyRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ImageView ivEmpty;
    public final TextView tvEmpty;
    protected MainListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FloatingActionButton fab
        , EmptyRecyclerView recyclerView
        , Toolbar toolbar
        , ImageView ivEmpty
        , TextView tvEmpty
        ) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields. DrawPaintBinding and
        // the other concrete bindings here pass 0, having no observable variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }
}
