/*
 * Abstract base for the PIN lock bindings. It exposes seven views as public final fields:
 * indicator dots, bottom image, PIN view, button container, left and right buttons, and message
 * text. Each subclass finds these views in its own layout and passes them up through the
 * constructor. The local field count goes straight to ViewDataBinding.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PinLockBinding extends ViewDataBinding {

    public final com.andrognito.pinlockview.IndicatorDots indicatorDots;
    public final android.widget.ImageView ivBottom;
    public final com.andrognito.pinlockview.PinLockView pinLockView;
    public final android.widget.LinearLayout plButtonContainer;
    public final android.widget.Button plLeftButton;
    public final android.widget.Button plRightButton;
    public final TextView tvMsg;
    /**
     * Stores each argument in the field of the same name, with no checks. Subclasses must pass the
     * views in this parameter order, since every view parameter except tvMsg has a distinct type.
     */
    protected PinLockBinding(DataBindingComponent bindingComponent, View _root, int _localFieldCount
        , com.andrognito.pinlockview.IndicatorDots indicatorDots
        , android.widget.ImageView ivBottom
        , com.andrognito.pinlockview.PinLockView pinLockView
        , android.widget.LinearLayout plButtonContainer
        , android.widget.Button plLeftButton
        , android.widget.Button plRightButton
        , TextView tvMsg
        ) {
        super(bindingComponent, _root, _localFieldCount);
        this.indicatorDots = indicatorDots;
        this.ivBottom = ivBottom;
        this.pinLockView = pinLockView;
        this.plButtonContainer = plButtonContainer;
        this.plLeftButton = plLeftButton;
        this.plRightButton = plRightButton;
        this.tvMsg = tvMsg;
    }

}
