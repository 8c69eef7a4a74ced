/*
 * Holds typed references to a layout with an app bar, a toolbar and nine SettingItemView rows, all
 * as public final fields. The constructor passes the component, root and local field count to
 * ViewDataBinding and stores each argument. It has no other behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SettingItemView settingItem1;
    @NonNull
    public final SettingItemView settingItem2;
    @NonNull
    public final SettingItemView settingItem3;
    @NonNull
    public final SettingItemView settingItem4;
    @NonNull
    public final SettingItemView settingItem5;
    @NonNull
    public final SettingItemView settingItem6;
    @NonNull
    public final SettingItemView settingItem7;
    @NonNull
    public final SettingItemView settingItem8;
    @NonNull
    public final SettingItemView settingItem9;

    /**
     * The nine SettingItemView parameters share one type, so only their order decides which row
     * becomes settingItem1 through settingItem9. Reordering them in a subclass call still compiles
     * but swaps the fields.
     */
    protected SettingsBinding3(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , Toolbar toolbar
        , SettingItemView settingItem1
        , SettingItemView settingItem2
        , SettingItemView settingItem3
        , SettingItemView settingItem4
        , SettingItemView settingItem5
        , SettingItemView settingItem6
        , SettingItemView settingItem7
        , SettingItemView settingItem8
        , SettingItemView settingItem9
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.settingItem3 = settingItem3;
        this.settingItem4 = settingItem4;
        this.settingItem5 = settingItem5;
        this.settingItem6 = settingItem6;
        this.settingItem7 = settingItem7;
        this.settingItem8 = settingItem8;
        this.settingItem9 = settingItem9;
    }

}
