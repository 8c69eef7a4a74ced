/*
 * Holds references to a settings screen: an app bar with a toolbar and six SettingItemView rows.
 * The constructor stores the views an implementing subclass passes, and no variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding6 extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    public final SettingItemView viewCache;

    public final SettingItemView viewCleanCache;

    public final SettingItemView viewLanguage;

    public final SettingItemView viewPay;

    public final SettingItemView viewPicker;

    public final SettingItemView viewScreen;

    /**
     * After appBar and toolbar, the six rows come in alphabetical order, from viewCache to
     * viewScreen. They share a type, so a swapped pair compiles but binds the wrong row.
     */
    protected SettingsBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Toolbar toolbar
        , SettingItemView viewCache
        , SettingItemView viewCleanCache
        , SettingItemView viewLanguage
        , SettingItemView viewPay
        , SettingItemView viewPicker
        , SettingItemView viewScreen
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.viewCache = viewCache;
        this.viewCleanCache = viewCleanCache;
        this.viewLanguage = viewLanguage;
        this.viewPay = viewPay;
        this.viewPicker = viewPicker;
        this.viewScreen = viewScreen;
    }

}
