/*
 * Holds final handles to a settings screen's app bar, toolbar, logout button and two
 * SettingItemView rows, assigned once in the protected constructor. The base class gets the root
 * view and the number of observable fields it should watch, and this class keeps only the view
 * handles.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding4 extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final Button logoutButton;

  public final Toolbar toolbar;

  public final SettingItemView firstSetting;

  public final SettingItemView secondSetting;

  protected SettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button logoutButton, Toolbar toolbar, SettingItemView firstSetting,
      SettingItemView secondSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.logoutButton = logoutButton;
    this.toolbar = toolbar;
    this.firstSetting = firstSetting;
    this.secondSetting = secondSetting;
  }
}
