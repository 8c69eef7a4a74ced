/*
 * Keeps final typed references to a list screen's views, such as a pull-to-refresh list with a
 * fast scroller, add and sync buttons, title and subtitle texts, an empty-state image and a
 * loading indicator, so callers reach them as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.eldaza.day.view.RecyclerFastScroller;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yalantis.taurus.PullToRefreshView;

/**
 * Holds twelve views supplied by a subclass. No view is looked up here.
 */
public abstract class DiaryListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final RecyclerFastScroller fastScroller;
    @NonNull
    public final EmptyRecyclerView recyclerView;
    @NonNull
    public final PullToRefreshView refreshView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialButton syncButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Parameter order differs from field order, with the sync button first and the loading view
     * last; a subclass must follow this list, and because swapping the two image views or the two
     * text views still compiles, only argument position keeps them apart.
     */
    protected DiaryListBinding(Object _bindingComponent, @NonNull View _root,
                               int _localFieldCount, MaterialButton syncButton, FrameLayout container, FloatingActionButton addButton, RecyclerFastScroller fastScroller, ImageView backgroundImage, PullToRefreshView refreshView, EmptyRecyclerView recyclerView, ImageView emptyImage, TextView titleText, TextView subtitleText, CardView cardView, ProgressBar loadingView) {
        // Component, root and local field count pass to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.syncButton = syncButton;
        this.container = container;
        this.addButton = addButton;
        this.fastScroller = fastScroller;
        this.backgroundImage = backgroundImage;
        this.refreshView = refreshView;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.loadingView = loadingView;
    }

}
