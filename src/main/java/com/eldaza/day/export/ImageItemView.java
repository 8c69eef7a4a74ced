/*
 * A LinearLayout that inflates the large-image layout into itself on construction and shows a
 * picture loaded from a URL in its single ImageView.
 */
package com.eldaza.day.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.extra.ImageLoader;

public class ImageItemView extends LinearLayout {

    private ImageView imageView;

    public ImageItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Attaching the layout to this view must happen before the lookup below, or imageView
        // stays null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_large_image, this, true);
        imageView = (ImageView) findViewById(R.id.ivPic);
    }

    public void setImage(String url){
        ImageLoader.loadImage(getContext(),url).into(imageView);
    }
}
