/*
 * Base binding that holds eleven views of a layout as public final fields, ending with a WebView
 * inside a FrameLayout and a MaterialCardView. A subclass constructor finds the views and passes
 * them in. The root and observable-field count go to ViewDataBinding, and each view is stored
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class WebPageBinding extends ViewDataBinding {
    public final Button saveButton;
    public final ImageView avatarView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final FrameLayout webContainer;
    public final MaterialCardView cardView;
    public final WebView webView;

    /**
     * Several parameters share a type: two ImageViews and three TextViews. The compiler does not
     * check their order, so callers must match it exactly.
     */
    protected WebPageBinding(Object _bindingComponent, View root, int localFieldCount, Button saveButton, ImageView avatarView, ImageView iconView, LinearLayout contentLayout, Toolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText, FrameLayout webContainer, MaterialCardView cardView, WebView webView) {
        super(_bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.webContainer = webContainer;
        this.cardView = cardView;
        // Every field is assigned once here and never changes for the life of the binding.
        this.webView = webView;
    }

}
