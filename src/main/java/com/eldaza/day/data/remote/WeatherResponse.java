/*
 * Wraps a status string and a list of Weather entries. The list stays null, not empty, when the
 * reply has no list.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class WeatherResponse {
    /**
     * The JSON key lives fills weatherList, so renaming the field leaves the wire format
     * unchanged, but editing the annotation does not.
     */
    @SerializedName("lives")
    private List<Weather> weatherList;
    private String status;

    public String getStatus() {
        return status;
    }

    public List<Weather> getWeatherList() {
        return weatherList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeatherList(List<Weather> weatherList) {
        this.weatherList = weatherList;
    }

    @Override public String toString() {
        return "WeatherResponse{" + "weatherList=" + weatherList + ", status='" + status + '\'' + '}';
    }
}
