/*
 * Generic callback that delivers a NetworkResult typed by T, along with result codes 1 to 8.
 */
package com.torrezo.talkback.listener;

import com.torrezo.talkback.module.NetworkResult;

/**
 * 蓝牙网络请求返回回调
 */
public interface TorrezoNetworkRequestListener<T> {

    //http请求返回成功
    int RESULT_CODE_SUCCESS = 1;
    //网络请求失败
    int RESULT_CODE_FAILED = 2;
    //初始化蓝牙sdk错误
    int RESULT_CODE_INIT_FAILED = 3;
    //配置权限失败
    int RESULT_CODE_NO_PERMISSION = 4;
    //授权信息为空
    int RESULT_CODE_AUTH_INVALID = 5;
    //正在初始化
    int RESULT_CODE_INITING = 6;
    /**
     * Interface constants are implicitly public static final, so implementers and callers share
     * them.
     */
    int RESULT_CODE_XID_NULL = 7;
    int RESULT_CODE_UNITID_NULL = 8;


    void onResult(NetworkResult<T> result);
}
