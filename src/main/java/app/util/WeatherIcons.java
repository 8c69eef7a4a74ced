/*
 * Maps a Chinese weather description to a drawable resource id. Three methods apply the same
 * ordered checks to three icon sets: the plain set, the svg set and the svg weather set. Checks
 * run top to bottom, the first match wins, and exact comparisons are mixed with substring tests.
 * StringUtils.equals and contains treat null as no match, so null or unrecognised text falls
 * through to the sun icon.
 */
package app.util;

import com.eldaza.day.R;

import org.apache.commons.lang3.StringUtils;

public class WeatherIcons {

    public static int getWeatherIcon(String weatherInfo) {
        // The initial 0 is replaced on every path, since the final else also assigns a value.
        int result = 0;
        if (StringUtils.equals(weatherInfo, "晴")) {
            result = R.drawable.ic_sun;
        } else if (StringUtils.equals(weatherInfo, "阴")) {
            result = R.drawable.ic_cloud;
        } else if (StringUtils.contains(weatherInfo, "云")) {
            result = R.drawable.ic_cloudsun;
        } else if (StringUtils.contains(weatherInfo, "雷")) {
            result = R.drawable.ic_light;
        } else if (StringUtils.contains(weatherInfo, "雨")) {
            result = R.drawable.ic_rain;
        } else if (StringUtils.contains(weatherInfo, "雪")) {
            result = R.drawable.ic_snow;
        } else if (StringUtils.contains(weatherInfo, "风")) {
            result = R.drawable.ic_wind;
        } else if (StringUtils.contains(weatherInfo, "霾")) {
            result = R.drawable.ic_fog;
        } else if (StringUtils.contains(weatherInfo, "雾")) {
            result = R.drawable.ic_cloudfog;
        } else if (StringUtils.contains(weatherInfo, "沙")) {
            result = R.drawable.ic_tornado;
        } else if (StringUtils.equals(weatherInfo, "日出")) {
            result = R.drawable.ic_sunrise;
        } else if (StringUtils.equals(weatherInfo, "日落")) {
            result = R.drawable.ic_sunset;
        } else if (StringUtils.equals(weatherInfo, "冰雹")) {
            result = R.drawable.ic_hail;
        } else if (StringUtils.equals(weatherInfo, "深夜")) {
            result = R.drawable.ic_night;
        } else {
            result = R.drawable.ic_sun;
        }
        return result;
    }

    public static int getWeatherSvgIcon(String weatherInfo) {
        int result = 0;
        // Same order and matching as getWeatherIcon; only the drawable set differs. A change to
        // the checks has to be made in all three methods to keep them aligned.
        if (StringUtils.equals(weatherInfo, "晴")) {
            result = R.drawable.ic_svg_sun;
        } else if (StringUtils.equals(weatherInfo, "阴")) {
            result = R.drawable.ic_svg_cloud;
        } else if (StringUtils.contains(weatherInfo, "云")) {
            result = R.drawable.ic_svg_cloudsun;
        } else if (StringUtils.contains(weatherInfo, "雷")) {
            result = R.drawable.ic_svg_lighting;
        } else if (StringUtils.contains(weatherInfo, "雨")) {
            result = R.drawable.ic_svg_rain;
        } else if (StringUtils.contains(weatherInfo, "雪")) {
            result = R.drawable.ic_svg_snow;
        } else if (StringUtils.contains(weatherInfo, "风")) {
            result = R.drawable.ic_svg_wind;
        } else if (StringUtils.contains(weatherInfo, "霾")) {
            result = R.drawable.ic_svg_fog;
        } else if (StringUtils.contains(weatherInfo, "雾")) {
            result = R.drawable.ic_svg_cloudfog;
        } else if (StringUtils.contains(weatherInfo, "沙")) {
            result = R.drawable.ic_svg_tornado;
        } else if (StringUtils.equals(weatherInfo, "日出")) {
            result = R.drawable.ic_svg_sunrise;
        } else if (StringUtils.equals(weatherInfo, "日落")) {
            result = R.drawable.ic_svg_sunset;
        } else if (StringUtils.equals(weatherInfo, "冰雹")) {
            result = R.drawable.ic_svg_hail;
        } else if (StringUtils.equals(weatherInfo, "深夜")) {
            result = R.drawable.ic_svg_night;
        } else {
            result = R.drawable.ic_svg_sun;
        }
        return result;
    }

    public static int getWeatherSvgWeatherIcon(String weatherInfo) {
        int result = 0;
        // Third copy of the same decision chain, returning the ic_svg_weather_ icons.
        if (StringUtils.equals(weatherInfo, "晴")) {
            result = R.drawable.ic_svg_weather_sun;
        } else if (StringUtils.equals(weatherInfo, "阴")) {
            result = R.drawable.ic_svg_weather_cloud;
        } else if (StringUtils.contains(weatherInfo, "云")) {
            result = R.drawable.ic_svg_weather_cloudsun;
        } else if (StringUtils.contains(weatherInfo, "雷")) {
            result = R.drawable.ic_svg_weather_lighting;
        } else if (StringUtils.contains(weatherInfo, "雨")) {
            result = R.drawable.ic_svg_weather_rain;
        } else if (StringUtils.contains(weatherInfo, "雪")) {
            result = R.drawable.ic_svg_weather_snow;
        } else if (StringUtils.contains(weatherInfo, "风")) {
            result = R.drawable.ic_svg_weather_wind;
        } else if (StringUtils.contains(weatherInfo, "霾")) {
            result = R.drawable.ic_svg_weather_fog;
        } else if (StringUtils.contains(weatherInfo, "雾")) {
            result = R.drawable.ic_svg_weather_cloudfog;
        } else if (StringUtils.contains(weatherInfo, "沙")) {
            result = R.drawable.ic_svg_weather_tornado;
        } else if (StringUtils.equals(weatherInfo, "日出")) {
            result = R.drawable.ic_svg_weather_sunrise;
        } else if (StringUtils.equals(weatherInfo, "日落")) {
            result = R.drawable.ic_svg_weather_sunset;
        } else if (StringUtils.equals(weatherInfo, "冰雹")) {
            result = R.drawable.ic_svg_weather_hail;
        } else if (StringUtils.equals(weatherInfo, "深夜")) {
            result = R.drawable.ic_svg_weather_night;
        } else {
            result = R.drawable.ic_svg_weather_sun;
        }
        return result;
    }
}
