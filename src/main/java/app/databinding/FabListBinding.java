/*
 * Holds a toolbar, a floating action button, an EmptyRecyclerView and an image view named
 * emptyImage for a list screen. A subclass finds these views and passes them to the protected
 * constructor, and the final fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final EmptyRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ImageView emptyImage;
    protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , EmptyRecyclerView recyclerView
        , Toolbar toolbar
        , ImageView emptyImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyImage = emptyImage;
    }
}
