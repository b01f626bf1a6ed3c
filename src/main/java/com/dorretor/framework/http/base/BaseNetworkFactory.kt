/*
 * Builds the shared OkHttp client and a Gson configured with null-handling adapters.
 * getGlobalOkHttpClient builds one client from getGlobalOkHttpClientBuilder on first use and
 * caches it in the companion, so later calls return that same instance whatever context they pass.
 * The builder sets 20-second timeouts, a response cache under the app cache dir, debug-only
 * logging and a Stetho network interceptor. It then routes TLS through ignoreSSL, whose socket
 * factory and trust manager both defer to the platform's default X509 trust manager.
 */
package com.dorretor.framework.http.base

import android.content.Context
import app.util.AppVersionUtils
import com.dorretor.framework.http.core.HttpClientFactory
import com.dorretor.framework.http.interceptor.BooleanNullAdapter
import com.dorretor.framework.http.interceptor.IntegerNullAdapter
import com.dorretor.framework.http.interceptor.StethoInterceptor
import com.dorretor.framework.http.interceptor.StringNullAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import log.Logger
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

open class BaseNetworkFactory {

    companion object {
        /**
         * Set once by getGlobalOkHttpClient; because it is a public var, anything that assigns it
         * replaces the client every later caller receives.
         */
        var sOkHttpClient: OkHttpClient? = null
        var sRetrofit: Retrofit? = null

        /**
         * The unlocked check returns the cached client quickly, and the second check inside the
         * lock keeps two threads that both saw null from each building a client; only the first
         * caller's context decides the cache directory.
         */
        fun getGlobalOkHttpClient(context: Context): OkHttpClient {
            if (sOkHttpClient != null) {
                return sOkHttpClient!!
            }
            synchronized(OkHttpClient::class.java) {
                if (sOkHttpClient != null) {
                    return sOkHttpClient!!
                }
                sOkHttpClient = getGlobalOkHttpClientBuilder(context).build()
            }
            return sOkHttpClient!!
        }

        /**
         * Returns a new builder on every call, so callers can add to it without changing the
         * cached client.
         */
        @JvmStatic
        fun getGlobalOkHttpClientBuilder(context: Context): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
            //设置缓存
            val netCacheFile = File(context.cacheDir, "responses")
            // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MB cap on the response cache.
            val cache = Cache(netCacheFile, (10 * 1024 * 1024).toLong())
            builder.cache(cache)
            if (AppVersionUtils.isDebug) {
                //添加日志Interceptor
                val loggingInterceptor: HttpLoggingInterceptor = HttpClientFactory.getHttpLoggingInterceptor()
                builder.addInterceptor(loggingInterceptor)
            }
            // As a network interceptor it sees traffic that actually reaches the network, not
            // responses served from the cache, and unlike the logging interceptor it is added in
            // every build type.
            builder.addNetworkInterceptor(StethoInterceptor())
            ignoreSSL(builder)
            return builder
        }

        fun getGson(): Gson {
            return GsonBuilder()
                .registerTypeAdapter(String::class.java, StringNullAdapter())//对String类型进行空字符串处理
                .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerNullAdapter())//对Integer进行默认值处理
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanNullAdapter())//对Boolean类型进行默认值处理
                .create()
        }

        /**
         * Installs the socket factory with a TrustAllManager and a hostname verifier that forwards
         * to HttpsURLConnection's default verifier, so hostnames are still checked; the same
         * builder is returned for chaining.
         */
        fun ignoreSSL(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            val sslSocketFactory = createSSLSocketFactory()

            builder.sslSocketFactory(sslSocketFactory!!, TrustAllManager())
            builder.hostnameVerifier(HostnameVerifier { hostname, session -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) })
            return builder
        }

        /**
         * Builds a TLS SSLContext whose only trust manager is a TrustAllManager; on any exception
         * it prints the stack trace and returns null.
         */
        private fun createSSLSocketFactory(): SSLSocketFactory? {
            var ssfFactory: SSLSocketFactory? = null
            try {
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
                ssfFactory = sc.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ssfFactory
        }

    }

    /**
     * Wraps the platform default X509 trust manager, obtained by initialising a
     * TrustManagerFactory with a null KeyStore, and forwards every check and the accepted issuers
     * to it.
     */
    private class TrustAllManager : X509TrustManager {
        /**
         * first() throws when the factory yields no X509TrustManager, so construction fails
         * instead of running without a delegate.
         */
        private val delegate: X509TrustManager = run {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
            // A failed chain is logged and then rethrown, so the handshake still fails.
            try {
                // 使用系统默认信任库验证证书链
                delegate.checkServerTrusted(certificates, authType)
            } catch (e: CertificateException) {
                Logger.error("SSL Certificate Error", "证书验证失败: " + e.message, e)
                throw e
            }
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
            delegate.checkClientTrusted(x509Certificates, s)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }
}
