/*
 * Abstract base that keeps typed references to a screen with a toolbar, a search input, back and
 * close buttons, a recycler with an empty image and text, an add button, an action button and a
 * bottom bar; a subclass supplies every view, and the base only stores them after passing
 * component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final EmptyRecyclerView recyclerView;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order begins with bottomBar and ends with container, unlike the fields; the two
     * ImageButton and the two LinearLayout arguments share types, so swapping them compiles and
     * only position keeps them right.
     */
    protected ToolbarRecyclerBinding(Object _bindingComponent, @NonNull View _root,
                                     int _localFieldCount, LinearLayout bottomBar, ImageButton backButton, Button actionButton, ImageButton closeButton, TextInputEditText searchInput, FloatingActionButton addButton, EmptyRecyclerView recyclerView, Toolbar toolbar, ImageView emptyImage, TextView emptyText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.container = container;
        this.closeButton = closeButton;
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

}
