/*
 * A bottom sheet whose back press can be vetoed. The listener returns true to let the dialog
 * handle back as usual and false to swallow it; with no listener set, back behaves normally.
 */
package com.eldaza.day.record;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VoiceDialog extends BottomSheetDialog {

    private OnBackPressedListener backPressedListener;

    public VoiceDialog(Context context) {
        super(context);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener == null || backPressedListener.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public interface OnBackPressedListener {
        // true: 不拦截返回事件
        boolean onBackPressed();
    }

}
