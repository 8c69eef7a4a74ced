package com.eldaza.day.data.remote;

import j.c.f_2;
import j.c.t;

import l.Observable;

public interface OpenWeatherApi {

    /**
     * The path is relative and is joined to the base URL the openWeatherRetrofit client was built
     * with.
     */
    @f_2(a = "data/2.5/weather")
    Observable<OpenWeatherResponse> getWeatherByLocation(@t(a = "lat") double latitude,
                                                         @t(a = "lon") double longitude,
                                                         @t(a = "appid") String appid,
                                                         @t(a = "lang") String lang);


}
