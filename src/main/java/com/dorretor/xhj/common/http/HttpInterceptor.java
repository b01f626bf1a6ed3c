/*
 * Rewrites each outgoing OkHttp request and passes it on down the chain. The rewritten request
 * carries a JSON content type, the cached account's access token when one exists, and fixed
 * source, systemId and version headers.
 */
package com.dorretor.xhj.common.http;

import com.dorretor.xhj.bean.AccountBean;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.menu.AccountCache;

/**
 * 对请求进行拦截，添加请求头
 * 主要参数为用户 token
 *
 */
public class HttpInterceptor implements Interceptor {

    private static final String TAG = HttpInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The account is read on every request, so a token saved or cleared between calls applies
        // to the next request.
        AccountBean account = AccountCache.loadAccount();
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8");
        if (account != null && account.isExistToken()) {
            // The token is sent as-is, with no scheme prefix, and only a mask is logged.
            builder.addHeader("Authorization", account.getAccessToken()); // 放入token
            Logger.t(TAG).i("token: ******");
        }

        builder.addHeader("source", "2");
        builder.addHeader("systemId", "0");
        builder.addHeader("version", "3.6.1");

        Request request = builder.build();
        return chain.proceed(request);
    }
}
