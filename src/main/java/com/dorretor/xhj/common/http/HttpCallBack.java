package com.dorretor.xhj.common.http;

import com.dorretor.framework.http.base.BaseResponse;

import j2.f;

import u5.c;
import u5.d_2;

/**
 * 接口结果回调
 *
 */
public abstract class HttpCallBack<T> extends BaseHttpResult<T> implements c {

    @Override
    public void onSubscribe(d_2 s) {
        s.request(Long.MAX_VALUE);
    }

    /**
     * Every emitted response and error goes through BaseHttpResult's shared handling; completion
     * needs no action.
     */
    @Override
    public void onNext(BaseResponse baseResponse) {
        handleResponse(baseResponse);
    }

    @Override
    public void onError(Throwable e) {
        f.e(TAG).f("=====================> " + e);
        handleError(e);
    }

    @Override
    public void onComplete() {

    }

}
