/*
 * Retrofit GET on v3/weather/weatherInfo that sends key and city as query parameters and emits a
 * WeatherResponse Observable.
 */
package com.eldaza.day.data.remote;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeatherInfoApi {

    @GET("v3/weather/weatherInfo")
    Observable<WeatherResponse> getWeatherByCity(@Query("key") String key, @Query("city") String city);

}
