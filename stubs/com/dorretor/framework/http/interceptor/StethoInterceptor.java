/*
 * Stand-in for the Stetho OkHttp network interceptor (Facebook Stetho, reports traffic to Chrome
 * DevTools): no Stetho is set up here, so the request goes on unchanged.
 */
package com.dorretor.framework.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
