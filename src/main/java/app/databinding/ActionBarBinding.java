/*
 * Holds final references to the views of a layout with an app bar, toolbar, container and three
 * button and text pairs, so callers reach them without looking them up. A concrete subclass
 * supplies every view to the protected constructor. The constructor hands the component, root and
 * local field count to ViewDataBinding, then stores each view unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract action bar.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button btnFirst;
    public final Button btnSecond;
    public final Button btnThird;
    public final LinearLayout llContainer;
    public final Toolbar toolbar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    /**
     * Argument order must match the order a subclass passes its views in. Views are stored exactly
     * as given, with no null checks.
     */
    protected ActionBarBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , Button btnFirst
        , Button btnSecond
        , Button btnThird
        , LinearLayout llContainer
        , Toolbar toolbar
        , TextView tvFirst
        , TextView tvSecond
        , TextView tvThird) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.llContainer = llContainer;
        this.toolbar = toolbar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}
