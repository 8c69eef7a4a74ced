/*
 * Places every layout an activity sets inside a BottomSheetFinishView, and closes the activity
 * with a hold-then-fade transition.
 */
package com.eldaza.day.base;

import android.os.Bundle;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.view.BottomSheetFinishView;

/**
 * Wraps the content in a BottomSheetFinishView.
 */
public class ContentWrapActivity extends BaseActivity {

    private BottomSheetFinishView contentWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call builds a new wrapper, so a later setContentView replaces both the earlier
        // wrapper and its content.
        contentWrapper = new BottomSheetFinishView(this);
        contentWrapper.addContentLayout(layoutResID);
        super.setContentView(contentWrapper);
    }

    @Override
    public void setContentView(View view) {
        contentWrapper = new BottomSheetFinishView(this);
        contentWrapper.addContentView(view);
        super.setContentView(contentWrapper);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pair applies to this closing activity: hold for the
        // screen underneath, alpha_out for this one.
        overridePendingTransition(R.anim.hold, R.anim.alpha_out); // alpha out
    }
}
