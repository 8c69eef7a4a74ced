package com.eldaza.day.draw;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.solrebex.drawview.views.DrawView;

public class AppDrawView extends DrawView {

    public AppDrawView(Context context) {
        super(context);
    }

    /**
     * Calling super is still required: View throws IllegalStateException when an override skips
     * it.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The state built by DrawView is discarded; an empty bundle is saved instead
        super.onSaveInstanceState();
        return new Bundle();
    }
}
