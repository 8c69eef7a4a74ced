/*
 * Holds twelve views of a refreshable screen: app bar, action button, container, input, two
 * images, swipe-refresh layout, toolbar and four texts. A subclass casts its mapped views and
 * passes them to the protected constructor, which forwards the component, root and local field
 * count to ViewDataBinding and then stores each one. QuestionBinding is one such subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract swipe refresh.
 */
public abstract class SwipeRefreshBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button btnAction;
    public final LinearLayout llContainer;
    public final EditText etInput;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    /**
     * Same-typed parameters (two images, four texts) are told apart only by position. For example,
     * QuestionBinding passes its slot 4 as tvThird and its slot 5 as tvFourth.
     */
    protected SwipeRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , Button btnAction
        , LinearLayout llContainer
        , EditText etInput
        , ImageView ivFirst
        , ImageView ivSecond
        , SwipeRefreshLayout swipeRefresh
        , Toolbar toolbar
        , TextView tvFirst
        , TextView tvSecond
        , TextView tvThird
        , TextView tvFourth) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.btnAction = btnAction;
        this.llContainer = llContainer;
        this.etInput = etInput;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
    }
}
