/*
 * Abstract base holding typed references to a settings screen's app bar with toolbar, title and
 * subtitle texts, three setting item views and a save button; a subclass finds them and passes
 * them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.SettingItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding7 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SettingItemView itemFirst;
    @NonNull
    public final SettingItemView itemSecond;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SettingItemView itemThird;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order is app bar, save button, toolbar, title, subtitle, then the first, second
     * and third item, which differs from field order; the three SettingItemView arguments share a
     * type, so only position keeps them apart.
     */
    protected SettingsBinding7(Object _bindingComponent, @NonNull View _root,
                               int _localFieldCount, AppBarLayout appBar, Button saveButton, Toolbar toolbar, TextView titleText, TextView subtitleText, SettingItemView itemFirst, SettingItemView itemSecond, SettingItemView itemThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.subtitleText = subtitleText;
        this.itemThird = itemThird;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

}
