/*
 * Holds references to a map screen's views: an action button, a container, the map view, a
 * toolbar, and title and subtitle texts. The constructor stores each view once in parameter order.
 * No variables are bound, so callers drive every view through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lk.mapsdk.map.mapapi.map.MapView;

public abstract class MapBinding extends ViewDataBinding {

    public final Button btnAction;

    public final LinearLayout container;

    public final MapView mapView;

    public final Toolbar toolbar;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAction
        , LinearLayout container
        , MapView mapView
        , Toolbar toolbar
        , TextView tvTitle
        , TextView tvSubtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.container = container;
        this.mapView = mapView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

}
