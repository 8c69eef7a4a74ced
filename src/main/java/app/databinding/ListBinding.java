/*
 * Holds the widgets of a list layout: a FrameLayout container, a FloatingActionButton, an
 * EmptyRecyclerView with its RecyclerFastScroller, and an ImageView named ivEmpty. The constructor
 * passes the binding component, root and field count to ViewDataBinding before storing each
 * widget. None of the fields change afterwards, and this type declares no bind helpers or binding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.eldaza.day.view.RecyclerFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListBinding extends ViewDataBinding {

    public final FrameLayout flContainer;

    public final FloatingActionButton fabAdd;

    public final RecyclerFastScroller fastScroller;

    public final EmptyRecyclerView recyclerView;

    public final ImageView ivEmpty;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, FloatingActionButton fabAdd, RecyclerFastScroller fastScroller, EmptyRecyclerView recyclerView, ImageView ivEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.fabAdd = fabAdd;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
        this.ivEmpty = ivEmpty;
    }

}
