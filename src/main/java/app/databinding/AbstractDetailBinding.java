/*
 * Keeps the two views of a detail screen, a floating action button and a FixedViewPager, as public
 * final fields, plus an activity reference that subclasses fill through the abstract setActivity.
 * DetailBinding in this package is one such subclass, taking both views from its mapped slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.view.FixedViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    // views
    public final FloatingActionButton fab;
    public final FixedViewPager viewPager;
    // variables
    protected DetailActivity activity;

    protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , FixedViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.viewPager = viewPager;
    }

    public abstract void setActivity(DetailActivity activity);

}
