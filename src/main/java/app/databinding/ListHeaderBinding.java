/*
 * Base binding that keeps two ImageButtons, an EmptyRecyclerView, an ImageView and a TextView as
 * public final fields. A subclass looks up the views and passes them in. The constructor forwards
 * the root and local field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final EmptyRecyclerView recyclerView;
    public final ImageButton moreButton;
    public final ImageView emptyIcon;
    public final TextView emptyText;

    /**
     * backButton and moreButton are both ImageButton, so their order in the call is the only thing
     * that tells them apart.
     */
    protected ListHeaderBinding(Object _bindingComponent, View root, int localFieldCount, ImageButton backButton, EmptyRecyclerView recyclerView, ImageButton moreButton, ImageView emptyIcon, TextView emptyText) {
        super(_bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.moreButton = moreButton;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

}
