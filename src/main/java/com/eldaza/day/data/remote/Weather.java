/*
 * Holds temperature and weather as strings behind getters and setters, so a numeric temperature is
 * kept as text. toString wraps both values in quotes and shows 'null' for any field left unset.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class Weather {
    private String temperature;
    private String weather;

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    @Override public String toString() {
        return "Weather{" + "temperature='" + temperature + '\'' + ", weather='" + weather + '\'' + '}';
    }
}
