/*
 * Exposes an app bar, a platform SearchView and a toolbar from a bound layout as public final
 * fields. The constructor stores each of them once, after the parent binding is set up with the
 * root view and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SearchToolbarBase extends ViewDataBinding {
    // views
    public final AppBarLayout appBar;
    public final SearchView searchView;
    public final Toolbar toolbar;

    protected SearchToolbarBase(Object bindingComponent, View root, int localFieldCount, 
            AppBarLayout appBar
            , SearchView searchView
            , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
}
