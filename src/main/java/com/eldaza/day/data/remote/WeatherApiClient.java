/*
 * Builds Retrofit instances for three hosts and offers two weather lookups, each of which reduces
 * a response to a single weather entry or null. The constructor makes one OkHttp client with BASIC
 * logging and one lenient Gson. The OpenWeather and weixin instances share them, and so does the
 * AMap one unless a Retrofit is passed in. Each fetch method creates its API interface anew on
 * every call and maps the response, so nothing is cached between calls.
 */
package com.eldaza.day.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * amapRetrofit is either passed in, with the caller's base URL and converters, or built here on
 * amapUrl. openWeatherRetrofit and weixinRetrofit are built here and share one client and one
 * gson.
 */
public class WeatherApiClient {

    /**
     * Base URLs of the AMap and OpenWeather lookups; runs and tests point them at the weather
     * stand-in (stubs/weather, on 127.0.0.1) before a client is made.
     */
    public static String amapUrl = "http://restapi.amap.com/";
    public static String openWeatherUrl = "http://api.openweathermap.org/";

    private final Retrofit amapRetrofit;
    private final Retrofit openWeatherRetrofit;
    private final Retrofit weixinRetrofit;

    /**
     * Passing null makes the constructor build its own AMap Retrofit on amapUrl.
     */
    public WeatherApiClient() {
        this(null);
    }

    public WeatherApiClient(Retrofit retrofit) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs each request line and the response status and size, without headers or
        // bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        // Lenient parsing lets Gson accept slightly malformed JSON instead of throwing.
        Gson gson = new GsonBuilder().setLenient().create();
        openWeatherRetrofit = new Retrofit.Builder()
                .baseUrl(openWeatherUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory
                        .create())
                .build();

        weixinRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory
                        .create())
                .build();

        // A supplied Retrofit is used as it is, so its own base URL, client and converters replace
        // amapUrl and the shared ones. It still needs an adapter for Observable return types for
        // fetchWeather to work.
        amapRetrofit = retrofit != null ? retrofit : new Retrofit.Builder()
                .baseUrl(amapUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Observable<OpenWeatherResponse.OpenWeather> fetchOpenWeather(double latitude,
                                                                        double longitude, String lang) {
        return openWeatherRetrofit.create(OpenWeatherApi.class)
                .getWeatherByLocation(latitude, longitude, "YOUR_OPENWEATHERMAP_APP_ID", lang)
                .map(new Func1<OpenWeatherResponse, OpenWeatherResponse.OpenWeather>() {
                    @Override
                    public OpenWeatherResponse.OpenWeather call(OpenWeatherResponse response) {
                        // Only a cod of 200 with a non-empty weather list yields an entry. For
                        // example, cod 404, or 200 with an empty or null list, maps to null, which
                        // RxJava 1 passes to subscribers as a null item.
                        if (response.cod == 200 && !CollectionUtils.isEmpty(response.weather)) {
                            return response.weather.get(0);
                        }
                        return null;
                    }
                });
    }

    public Observable<Weather> fetchWeather(String city) {
        return amapRetrofit.create(WeatherInfoApi.class)
                .getWeatherByCity("YOUR_AMAP_API_KEY", city)
                .map(new Func1<WeatherResponse, Weather>() {
                    @Override
                    public Weather call(WeatherResponse weatherResponse) {
                        // Status must equal the string "1". StringUtils.equals returns false for a
                        // null status rather than throwing, and a null or empty list also gives
                        // null. Otherwise the first entry of the list is returned.
                        if (StringUtils.equals(weatherResponse.getStatus(), "1") &&
                                !CollectionUtils.isEmpty(weatherResponse.getWeatherList())) {
                            return weatherResponse.getWeatherList().get(0);
                        }
                        return null;
                    }
                });
    }
}
