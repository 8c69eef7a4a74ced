// Stand-in for taurus's PullToRefreshView (not served here), written from the app's callers: its
// one child is pulled down to ask for a refresh; built on androidx's SwipeRefreshLayout.
package com.yalantis.taurus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pulling shows SwipeRefreshLayout's circular spinner, not the animated header that Taurus draws.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {

        void onRefresh();
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
