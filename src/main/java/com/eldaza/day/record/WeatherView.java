/*
 * A tappable cell showing one weather condition's icon and name, filled through bind. bind returns
 * the view itself and wires a tap to report the weather string and the isToday flag.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.FontManager;
import app.util.WeatherIcons;

import app.databinding.ImageTextItemBinding;

public class WeatherView extends FrameLayout {

    private ImageTextItemBinding binding;

    public WeatherView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_weather_item, this, true);
        binding.titleText.setTypeface(FontManager.getDinTypeface());
    }

    public View bind(final String weather, final boolean isToday, final OnWeatherClickListener listener){
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWeatherClick(weather, isToday);
            }
        });
        binding.titleText.setText(weather);
        // A null weather shows a fixed placeholder label and keeps whatever icon was set before.
        // Otherwise the icon comes from WeatherIcons for that string.
        if (weather == null){
            binding.titleText.setText("未知");
        }else {
            binding.iconImage.setImageResource(WeatherIcons.getWeatherSvgIcon(weather));
            // Unlike MoodView, dimming for other days applies to both the icon and the text, at
            // 30% opacity.
            if (isToday){
                binding.iconImage.setAlpha(1f);
                binding.titleText.setAlpha(1f);
            }else {
                binding.iconImage.setAlpha(0.3f);
                binding.titleText.setAlpha(0.3f);
            }
        }
        return this;
    }

    public interface OnWeatherClickListener{
        void onWeatherClick(String weather, boolean isToday);
    }
}
