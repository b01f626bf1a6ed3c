/*
 * Lazily builds one Retrofit client and caches it in BaseNetworkFactory's sRetrofit and
 * sOkHttpClient fields. The client adds HttpInterceptor to the global OkHttp builder, targets
 * HttpApiParams.SERVER_ADDRESS, and supports Gson and RxJava2.
 */
package com.dorretor.xhj.common.http

import android.content.Context
import com.dorretor.framework.http.base.BaseNetworkFactory
import com.orhanobut.logger.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpRetrofit : BaseNetworkFactory() {

    const val TAG = "xhj_http"

    // Builds the shared Retrofit instance once, using double-checked locking.
    @JvmStatic
    fun getRetrofit(context: Context?): Retrofit {
        sRetrofit?.let { return it }
        synchronized(OkHttpClient::class.java) {
            sRetrofit?.let { return it }
            // Context must be non-null only on the first call; later calls return the cached
            // client without touching it.
            val builder: OkHttpClient.Builder = getGlobalOkHttpClientBuilder(context!!)
            // Appended after any interceptors the global builder already holds.
            builder.addInterceptor(HttpInterceptor())
            sOkHttpClient = builder.build()
            sRetrofit = Retrofit.Builder()
                    .client(sOkHttpClient!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(HttpApiParams.SERVER_ADDRESS)
                    .build()
        }
        // Only the thread that built the client reaches this log, because both early returns skip
        // it.
        Logger.t(TAG).d("xhj请求$sRetrofit")
        return sRetrofit!!
    }
}
