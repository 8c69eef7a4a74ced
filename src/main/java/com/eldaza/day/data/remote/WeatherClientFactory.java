/*
 * Makes a new WeatherApiClient on every b() call, handing it whatever retrofitProvider.b() returns
 * at that moment; null there makes the client build its own AMap Retrofit.
 */
package com.eldaza.day.data.remote;

import b.a.Factory;

import j.n;

public final class WeatherClientFactory implements Factory<WeatherApiClient> {
    private final javax.a.a_2<n> retrofitProvider;

    public WeatherClientFactory(javax.a.a_2<n> retrofitProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<WeatherApiClient> create(javax.a.a_2<n> retrofitProvider) {
        return new WeatherClientFactory(retrofitProvider);
    }

    @Override
    public WeatherApiClient b() {
        return new WeatherApiClient(retrofitProvider.b());
    }
}
