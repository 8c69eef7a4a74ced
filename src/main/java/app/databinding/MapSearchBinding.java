/*
 * Holds final handles to the views of a map search screen: an app bar with toolbar, back button
 * and search input, locate and clear icons, a 2D map view, a result list that is an
 * EmptyRecyclerView, and a footer layout. Subclasses pass all nine in through the protected
 * constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.amap.api.maps2d.MapView;

public abstract class MapSearchBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageButton backButton;

  public final TextInputEditText searchInput;

  public final ImageView locateIcon;

  /**
   * The map view is only held here; nothing in this class creates, resumes or destroys it.
   */
  public final MapView mapView;

  public final EmptyRecyclerView resultList;

  public final Toolbar toolbar;

  public final ImageView clearIcon;

  public final LinearLayout footerLayout;

  protected MapSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton backButton, TextInputEditText searchInput,
      ImageView locateIcon, MapView mapView, EmptyRecyclerView resultList, Toolbar toolbar,
      ImageView clearIcon, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.locateIcon = locateIcon;
    this.mapView = mapView;
    this.resultList = resultList;
    this.toolbar = toolbar;
    this.clearIcon = clearIcon;
    this.footerLayout = footerLayout;
  }
}
