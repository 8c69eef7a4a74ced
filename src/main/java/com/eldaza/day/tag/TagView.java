/*
 * A compound view that inflates view_tag into itself and exposes setters for the text, padding,
 * size and colours of its title TextView. On API 21 and above, setTextColorAndBorder also tints
 * the root's background.
 */
package com.eldaza.day.tag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

import app.util.FontManager;

public class TagView extends LinearLayout {

    private View rootView;
    private TextView titleView;

    public TagView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext())
                .inflate(R.layout.view_tag, this, true);

        rootView = findViewById(R.id.root);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTypeface(FontManager.getCurrentFont());
    }

    /**
     * pd is applied to the left and right sides and tbPd to the top and bottom, in pixels.
     */
    public void setTagPadding(int pd, int tbPd) {
        titleView.setPadding(pd, tbPd, pd, tbPd);
    }


    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Picks one of two fixed colour resources based on whether the tag is selected.
     */
    public void setTextColor(boolean selected) {
        if (selected) {
            titleView.setTextColor(getResources().getColor(R.color.colorSubTitle));
        }
        else {
            titleView.setTextColor(getResources().getColor(R.color.color43));
        }
    }

    public void setTextColorAndBorder(int color) {
        // On API 21 and above, the root's background is tinted with the same colour. On older
        // versions only the text colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        titleView.setTextColor(color);
    }

    public void setTextSize(int sp) {
        // The value is taken as scaled pixels, so it follows the user's font size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

}
