/*
 * Holds a status code and an OpenWeather list. OpenWeather is non-static, so each instance belongs
 * to an enclosing response.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OpenWeatherResponse {
    public int cod;
    public List<OpenWeather> weather;

    @Keep
    public class OpenWeather {
        public int id;
        public String main;
        public String description;
        public String icon;
    }
}
