/*
 * Holds typed references to an app bar, its toolbar and a frame from one layout. The constructor
 * sets them once as final fields, and any code holding the binding reads the views through them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarFrameBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass views they have already found in the inflated tree. Each of the three
     * arguments goes straight into the field of the same name, and _localFieldCount is forwarded
     * to ViewDataBinding unchanged.
     */
    protected AppBarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull AppBarLayout appbar, @NonNull FrameLayout frame, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.frame = frame;
        this.toolbar = toolbar;
    }
}
