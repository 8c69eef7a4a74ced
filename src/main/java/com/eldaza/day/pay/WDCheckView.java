/*
 * A bare FrameLayout whose constructor calls initView(), which adds no children, listeners or
 * state.
 */
package com.eldaza.day.pay;

import android.content.Context;
import android.widget.FrameLayout;

public class WDCheckView extends FrameLayout {
    public WDCheckView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

    }

}
