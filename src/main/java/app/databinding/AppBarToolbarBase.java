/*
 * Holds an app bar and a toolbar from a bound layout as public final fields, which the constructor
 * sets once after the parent binding has been set up with the root view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBase extends ViewDataBinding {
    // views
    public final AppBarLayout appBar;
    public final Toolbar toolbar;

    protected AppBarToolbarBase(Object bindingComponent, View root, int localFieldCount, 
            AppBarLayout appBar
            , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
}
