/*
 * Exposes the views of a PIN entry screen as public final fields, so callers reach the indicator
 * dots, PIN pad, logo, buttons and title directly instead of looking each one up. The class is
 * abstract and binds nothing itself: a subclass creates it through the protected constructor and
 * passes in every view it has already resolved.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public abstract class ActivityLockBinding2 extends ViewDataBinding {
    // views
    public final IndicatorDots indicatorDots;
    public final ImageView logoImage;
    public final PinLockView pinLockView;
    public final LinearLayout pinLayout;
    public final Button leftButton;
    public final Button rightButton;
    public final TextView titleText;

    protected ActivityLockBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , IndicatorDots indicatorDots
        , ImageView logoImage
        , PinLockView pinLockView
        , LinearLayout pinLayout
        , Button leftButton
        , Button rightButton
        , TextView titleText
        ) {
        // The base class must be set up before the fields are assigned. The binding component,
        // root and local field count are passed to it unchanged.
        super(bindingComponent, root, localFieldCount);
        this.indicatorDots = indicatorDots;
        this.logoImage = logoImage;
        this.pinLockView = pinLockView;
        this.pinLayout = pinLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }
}
