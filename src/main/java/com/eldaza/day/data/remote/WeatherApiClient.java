package com.eldaza.day.data.remote;

import com.google.a.f_2;
import com.google.a.g_2;

import g.x;

import j.a.a.i_2;
import j.n;

import l.Observable;
import l.c.Func1;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * amapRetrofit is injected, so its base URL and converters come from the caller.
 * openWeatherRetrofit and weixinRetrofit are built here and share one client and one gson.
 */
public class WeatherApiClient {

    private final n amapRetrofit;
    private final n openWeatherRetrofit;
    private final n weixinRetrofit;

    public WeatherApiClient(n retrofit) {
        amapRetrofit = retrofit;
        g.b.a_2 loggingInterceptor = new g.b.a_2();
        loggingInterceptor.a(g.b.a_2.a_3.BASIC);
        x client = new x.a_2().a(loggingInterceptor).a();
        f_2 gson = new g_2().b().c();
        // The base URLs end in a slash, matching the relative paths declared in the API
        // interfaces.
        openWeatherRetrofit = new n.a_2()
                .a("http://api.openweathermap.org/")
                .a(client)
                .a(j.b.a.a_2.a(gson))
                .a(i_2
                        .a())
                .a();

        weixinRetrofit = new n.a_2()
                .a("https://api.weixin.qq.com/")
                .a(client)
                .a(j.b.a.a_2.a(gson))
                .a(i_2
                        .a())
                .a();
    }

    /**
     * Emits the first weather entry. It emits null when cod is not 200 or the list is empty, so
     * subscribers must handle a null item.
     */
    public Observable<OpenWeatherResponse.OpenWeather> fetchOpenWeather(double latitude,
                                                                        double longitude, String lang) {
        return openWeatherRetrofit.a(OpenWeatherApi.class)
                .getWeatherByLocation(latitude, longitude, "YOUR_OPENWEATHERMAP_APP_ID", lang)
                .d(new Func1<OpenWeatherResponse, OpenWeatherResponse.OpenWeather>() {
                    @Override
                    public OpenWeatherResponse.OpenWeather call(OpenWeatherResponse response) {
                        if (response.cod == 200 && !CollectionUtils.isEmpty(response.weather)) {
                            return response.weather.get(0);
                        }
                        return null;
                    }
                });
    }

    /**
     * Emits the first lives entry when status equals "1" and null otherwise. A null status counts
     * as a mismatch.
     */
    public Observable<Weather> fetchWeather(String city) {
        return amapRetrofit.a(WeatherInfoApi.class)
                .getWeatherByCity("YOUR_AMAP_API_KEY", city)
                .d(new Func1<WeatherResponse, Weather>() {
                    @Override
                    public Weather call(WeatherResponse weatherResponse) {
                        if (StringUtils.equals(weatherResponse.getStatus(), "1") &&
                                !CollectionUtils.isEmpty(weatherResponse.getWeatherList())) {
                            return weatherResponse.getWeatherList().get(0);
                        }
                        return null;
                    }
                });
    }
}
