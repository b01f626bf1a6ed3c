/*
 * Adapts BaseHttpResult to a Reactive Streams Subscriber: each emitted BaseResponse goes to
 * handleResponse, any error goes to handleError, and completion does nothing.
 */
package com.dorretor.xhj.common.http;

import com.dorretor.framework.http.base.BaseResponse;

import com.orhanobut.logger.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 接口结果回调
 *
 */
public abstract class HttpCallBack<T> extends BaseHttpResult<T> implements Subscriber<BaseResponse<T>> {

    @Override
    public void onSubscribe(Subscription s) {
        // Requests Long.MAX_VALUE, which Reactive Streams treats as unbounded demand, so no
        // further request calls are needed.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        handleResponse(baseResponse);
    }

    @Override
    public void onError(Throwable e) {
        Logger.t(TAG).i("=====================> " + e);
        handleError(e);
    }

    @Override
    public void onComplete() {

    }

}
