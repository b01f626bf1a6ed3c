/*
 * Bridges a Retrofit call returning BaseResponse<T> to the BaseHttpResult handlers: thrown
 * failures go to handleError, non-2xx statuses and null bodies go to showError, and a present body
 * goes to handleResponse.
 */
package com.dorretor.xhj.common.http

import android.text.TextUtils
import com.dorretor.framework.http.base.BaseResponse
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that reports HTTP failures and empty bodies with error code "109"
 * and hands a received body to the result handler.
 */
abstract class HttpResultCallback<T> : BaseHttpResult<T>(), Callback<BaseResponse<T>> {
    /**
     * Retrofit calls this for network errors and for exceptions raised while building the request
     * or converting the response.
     */
    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        handleError(t)
    }

    override fun onResponse(
        call: Call<BaseResponse<T>>,
        response: Response<BaseResponse<T>>
    ) {
        if (!response.isSuccessful) {

            // The status code is joined directly to the reason phrase, so 404 with "Not Found"
            // gives "404Not Found".
            var errorMsg = "${response.code()}"
            if (!TextUtils.isEmpty(response.message())) {
                errorMsg += response.message()
            }
            Logger.t(TAG).d(errorMsg)
            showError("109", errorMsg)
            return
        }

        // A successful status can still have no body, as with a 204 reply; any error body text is
        // appended to the message.
        if (response.body() == null) {
            Logger.t(TAG).d("请求接口返回 body体为 null")
            showError(
                "109", "请求接口返回 body体为 null. errorMsg: ${
                    response.errorBody()?.string() ?: ""
                }"
            )
            return
        }

        response.body()?.let {
            handleResponse(it)
        }
        response.errorBody()?.let {
            Logger.t(TAG).i("-------------------> ${it.string()}")
            showError("109", it.string())
        }
    }
}
