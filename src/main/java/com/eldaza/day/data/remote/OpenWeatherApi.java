/*
 * Retrofit GET on data/2.5/weather that sends lat, lon, appid and lang as query parameters and
 * emits the parsed OpenWeatherResponse through an RxJava Observable.
 */
package com.eldaza.day.data.remote;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OpenWeatherApi {

    @GET("data/2.5/weather")
    Observable<OpenWeatherResponse> getWeatherByLocation(@Query("lat") double latitude,
                                                         @Query("lon") double longitude,
                                                         @Query("appid") String appid,
                                                         @Query("lang") String lang);


}
