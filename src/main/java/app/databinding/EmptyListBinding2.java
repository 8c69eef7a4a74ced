/*
 * Holds an add button, an EmptyRecyclerView, and the image and text views named for the empty
 * state. A subclass supplies them through the protected constructor, and nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class EmptyListBinding2 extends ViewDataBinding {
    public final ImageButton btnAdd;
    public final EmptyRecyclerView recyclerView;
    public final TextView tvEmpty;
    public final ImageView ivEmpty;
    protected EmptyListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnAdd
        , EmptyRecyclerView recyclerView
        , TextView tvEmpty
        , ImageView ivEmpty
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.ivEmpty = ivEmpty;
    }
}
