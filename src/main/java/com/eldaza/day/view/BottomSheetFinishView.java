/*
 * Wraps content in a draggable bottom sheet that opens expanded and finishes the host Activity
 * once the sheet is hidden. Content goes into the bottomsheet_container view, which is also the
 * view the ViewPagerBottomSheetBehavior controls. While the sheet is dragged or slides, the status
 * bar is set through ViewUtils.setStatusBarColor2 with 0. When the sheet reaches the expanded
 * state, it is set with the value read when the view was attached to the window. Every callback
 * casts the Context to Activity, so the view must be created with an Activity.
 */
package com.eldaza.day.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.eldaza.day.R;

import app.util.ViewUtils;

public class BottomSheetFinishView extends FrameLayout {
    private ViewPagerBottomSheetBehavior<View> behavior;
    /**
     * Holds the value returned by ViewUtils.getStatusBarColor2 in onAttachedToWindow; until then
     * it is 0, so reaching the expanded state before attach passes 0.
     */
    private int statusBarHeight;
    private int maskColor = Color.parseColor("#aa000000");

    public BottomSheetFinishView(Context context) {
        super(context);
        setupBehavior();
    }

    private void setupBehavior() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_base_bottom_sheet, this, true);
        findViewById(R.id.bg);
        behavior = ViewPagerBottomSheetBehavior
                .from(findViewById(R.id.bottomsheet_container));

        behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                switch (newState) {
                    case 1: // dragging
                        ViewUtils.setStatusBarColor2((Activity) getContext(), 0);
                        break;
                    case 3: // expanded
                        ViewUtils.setStatusBarColor2((Activity) getContext(),
                                statusBarHeight);
                        break;
                    case 5: // hidden
                        ((Activity) BottomSheetFinishView.this.getContext()).finish();
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
                ViewUtils.setStatusBarColor2((Activity) BottomSheetFinishView.this.getContext(), 0);
            }
        });
        behavior.setState(3);
    }

    public void addContentLayout(int layoutRes) {
        LayoutInflater.from(getContext())
                .inflate(layoutRes, (ViewGroup) findViewById(R.id.bottomsheet_container), true);
    }

    public void addContentView(View view) {
        (((ViewGroup) findViewById(R.id.bottomsheet_container))).addView(view);
    }

    public ViewPagerBottomSheetBehavior<View> getBehavior() {
        return behavior;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        statusBarHeight = ViewUtils.getStatusBarColor2((Activity) getContext());
    }

    /**
     * With hideable off, the behavior cannot reach the hidden state, so dragging the sheet down no
     * longer finishes the Activity.
     */
    public void setBottomSheetEnable(boolean enable) {
        behavior.setHideable(enable);
    }
}
