package com.eldaza.day.data.remote;

import functions.MapFunc;

/**
 * Package-private, so it is visible only within this package. Its type maps a whole response to a
 * single OpenWeather.
 */
class OpenWeatherConverter implements MapFunc<OpenWeatherResponse, OpenWeatherResponse.OpenWeather> {
}
