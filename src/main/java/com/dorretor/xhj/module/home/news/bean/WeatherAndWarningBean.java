package com.dorretor.xhj.module.home.news.bean;

/**
 * The city's weather and its current warning, as one text (the home page's news wheel splits it).
 */
public class WeatherAndWarningBean {
    private String weatherText;

    public String getWeatherText() {
        return weatherText;
    }
}
