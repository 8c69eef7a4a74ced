/*
 * Holds the views of a drawing screen: the toolbar, a tvPayHint text, a preview image, the
 * DrawView canvas, and two HorizontalScrollView and LinearLayout pairs named for width and color.
 * It has no bind helpers, so a subclass locates the views and passes them to the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solrebex.drawview.views.DrawView;

public abstract class DrawActivityBinding extends ViewDataBinding {
    public final LinearLayout colorContainer;
    public final HorizontalScrollView colorScrollView;
    public final DrawView drawView;
    public final ImageView preview;
    public final Toolbar toolbar;
    public final TextView tvPayHint;
    public final LinearLayout widthContainer;
    public final HorizontalScrollView widthScrollView;
    /**
     * Subclasses pass views positionally in this order. The two containers share a type, as do the
     * two scroll views, so a swapped pair would still compile.
     */
    protected DrawActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout colorContainer
        , HorizontalScrollView colorScrollView
        , DrawView drawView
        , ImageView preview
        , Toolbar toolbar
        , TextView tvPayHint
        , LinearLayout widthContainer
        , HorizontalScrollView widthScrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorContainer = colorContainer;
        this.colorScrollView = colorScrollView;
        this.drawView = drawView;
        this.preview = preview;
        this.toolbar = toolbar;
        this.tvPayHint = tvPayHint;
        this.widthContainer = widthContainer;
        this.widthScrollView = widthScrollView;
    }
}
