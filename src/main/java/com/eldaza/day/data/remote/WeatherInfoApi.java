package com.eldaza.day.data.remote;

import j.c.f_2;
import j.c.t;

import l.Observable;

public interface WeatherInfoApi {

    /**
     * Called through amapRetrofit, so this path joins that client's base URL.
     */
    @f_2(a = "v3/weather/weatherInfo")
    Observable<WeatherResponse> getWeatherByCity(@t(a = "key") String key, @t(a = "city") String city);

}
