/*
 * Holds the views of one layout as public final fields: an app bar, a toolbar, two LinearLayouts,
 * title and subtitle text views and twenty-two ItemView rows. A subclass passes all twenty-eight
 * views to the protected constructor, which first sets up the ViewDataBinding base and then stores
 * each view once. The class has no bind helper and no state beyond these references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.ItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding extends ViewDataBinding {
    /**
     * The twenty-eight views are matched by position, so a subclass must pass them in exactly this
     * order. The order mixes types: itemBackup and itemSync come before appBar, for example, and
     * the toolbar comes near the end.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount
            , ItemView itemBackup
            , ItemView itemSync
            , AppBarLayout appBar
            , LinearLayout headerLayout
            , ItemView itemTheme
            , ItemView itemFont
            , ItemView itemReminder
            , ItemView itemWeekStart
            , ItemView itemPassword
            , ItemView itemExport
            , ItemView itemImport
            , LinearLayout listLayout
            , ItemView itemAbout
            , ItemView itemFeedback
            , ItemView itemRate
            , ItemView itemShare
            , ItemView itemLicense
            , ItemView itemPrivacy
            , ItemView itemUpdate
            , ItemView itemClearCache
            , ItemView itemNotify
            , ItemView itemSound
            , ItemView itemLanguage
            , Toolbar toolbar
            , TextView titleText
            , TextView subtitleText
            , ItemView itemLogout
            , ItemView itemDonate
    ) {
        // localFieldCount is passed on unchanged for the base class to size its tracking of
        // observable fields; the views are stored only after this call returns.
        super(bindingComponent, root, localFieldCount);
        this.itemBackup = itemBackup;
        this.itemSync = itemSync;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.itemTheme = itemTheme;
        this.itemFont = itemFont;
        this.itemReminder = itemReminder;
        this.itemWeekStart = itemWeekStart;
        this.itemPassword = itemPassword;
        this.itemExport = itemExport;
        this.itemImport = itemImport;
        this.listLayout = listLayout;
        this.itemAbout = itemAbout;
        this.itemFeedback = itemFeedback;
        this.itemRate = itemRate;
        this.itemShare = itemShare;
        this.itemLicense = itemLicense;
        this.itemPrivacy = itemPrivacy;
        this.itemUpdate = itemUpdate;
        this.itemClearCache = itemClearCache;
        this.itemNotify = itemNotify;
        this.itemSound = itemSound;
        this.itemLanguage = itemLanguage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemLogout = itemLogout;
        this.itemDonate = itemDonate;
    }

    // Fields
    public final AppBarLayout appBar;
    /**
     * Fields are grouped by type and sorted by name within each group, unlike the constructor's
     * parameters, so the two lists cannot be compared line by line when adding a view.
     */
    public final ItemView itemAbout;
    public final ItemView itemBackup;
    public final ItemView itemClearCache;
    public final ItemView itemDonate;
    public final ItemView itemExport;
    public final ItemView itemFeedback;
    public final ItemView itemFont;
    public final ItemView itemImport;
    public final ItemView itemLanguage;
    public final ItemView itemLicense;
    public final ItemView itemLogout;
    public final ItemView itemNotify;
    public final ItemView itemPassword;
    public final ItemView itemPrivacy;
    public final ItemView itemRate;
    public final ItemView itemReminder;
    public final ItemView itemShare;
    public final ItemView itemSound;
    public final ItemView itemSync;
    public final ItemView itemTheme;
    public final ItemView itemUpdate;
    public final ItemView itemWeekStart;
    public final LinearLayout headerLayout;
    public final LinearLayout listLayout;
    /**
     * This is the AndroidX appcompat Toolbar, not the platform android.widget.Toolbar, as the
     * import shows.
     */
    public final Toolbar toolbar;
    public final TextView subtitleText;
    public final TextView titleText;

}
