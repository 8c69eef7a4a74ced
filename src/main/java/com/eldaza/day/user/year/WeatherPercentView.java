/*
 * Tile view that shows a weather icon with its text, sized so that two tiles fit across the screen
 * after 88 dp of margins. The width is set once at inflation, and setWeather only changes the
 * content.
 */
package com.eldaza.day.user.year;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.WeatherIcons;
import app.util.FontManager;
import app.util.DisplayUtil;

import app.databinding.ImageTextBinding3;

public class WeatherPercentView extends FrameLayout {

    private ImageTextBinding3 binding;

    public WeatherPercentView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = (ImageTextBinding3) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_weather_percent, this, true);
        binding.titleText.setTypeface(FontManager.getDinTypeface());
        // Example: a 1080 px screen at density 3 turns 88 dp into 264 px, so each tile is (1080 -
        // 264) / 2 = 408 px wide.
        binding.getRoot().getLayoutParams().width = (DisplayUtil.screenWidth - (int) DisplayUtil.dpToPxFloat(getContext(), 88f)) / 2;
    }

    public void setWeather(String weatherText, String weather) {
        // The icon is chosen from the same text that is displayed below.
        binding.imageView.setImageResource(WeatherIcons.getWeatherIcon(weatherText));
        binding.titleText.setText(weatherText);
    }
}
