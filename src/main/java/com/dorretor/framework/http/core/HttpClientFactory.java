package com.dorretor.framework.http.core;

import log.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志
 */
public class HttpClientFactory {

    private static final String TAG = "xhj_http";

    /**
     * Logs each request and response with headers and body through the app logger.
     */
    public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.tag(TAG).debug(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
