/*
 * Wraps the view_large_image layout in a LinearLayout and loads an image path into its ivPic
 * ImageView through ImageLoader.
 */
package com.eldaza.day.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldaza.day.R;

import app.imageload.ImageLoader;

public class ImageLargeView extends LinearLayout{


    private ImageView imageView;

    public ImageLargeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // attachToRoot true makes this view the parent of the inflated layout, so findViewById on
        // the next line can reach ivPic.
        LayoutInflater.from(getContext()).inflate(R.layout.view_large_image, this, true);
        imageView = findViewById(R.id.ivPic);
    }


    public void setImage(String path) {
        ImageLoader.load(getContext(), path, imageView, null);
    }
}
