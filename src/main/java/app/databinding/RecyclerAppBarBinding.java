/*
 * Holds an app bar, a toolbar, an image and an EmptyRecyclerView list from one layout, as final
 * fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RecyclerAppBarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView ivImage;

    /**
     * Typed as EmptyRecyclerView rather than RecyclerView, so that class's own methods are
     * reachable without a cast.
     */
    @NonNull
    public final EmptyRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow the field order appbar, ivImage, recyclerView, toolbar. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected RecyclerAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull AppBarLayout appbar, @NonNull ImageView ivImage,
        @NonNull EmptyRecyclerView recyclerView, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.ivImage = ivImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
