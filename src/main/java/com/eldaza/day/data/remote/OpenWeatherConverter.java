package com.eldaza.day.data.remote;

import org.apache.commons.collections4.CollectionUtils;

import rx.functions.Func1;

/**
 * Package-private, so it is visible only within this package. Its type maps a whole response to a
 * single OpenWeather: the first entry, or null when cod is not 200 or the list is empty.
 */
class OpenWeatherConverter implements Func1<OpenWeatherResponse, OpenWeatherResponse.OpenWeather> {

    @Override
    public OpenWeatherResponse.OpenWeather call(OpenWeatherResponse response) {
        if (response.cod == 200 && !CollectionUtils.isEmpty(response.weather)) {
            return response.weather.get(0);
        }
        return null;
    }
}
