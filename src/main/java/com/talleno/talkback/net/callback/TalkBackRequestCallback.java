/*
 * Callback for asynchronous talkback requests: onResult receives a typed Result, and the constants
 * are status codes, some of which VisualIntercomProxy also returns directly.
 */
package com.talleno.talkback.net.callback;

import com.talleno.talkback.net.bean.Result;

public interface TalkBackRequestCallback<T> {
    int RESULT_CODE_SUCCESS = 1;
    int RESULT_CODE_FAILED = 2;
    int RESULT_CODE_INIT_FAILED = 3;
    int RESULT_CODE_NO_PERMISSION = 4;
    int RESULT_CODE_AUTH_INVALID = 5;
    int RESULT_CODE_INITING = 6;//初始化中
    int RESULT_CODE_VID_NULL = 7;//vid为null
    int RESULT_CODE_UNITID_NULL = 8;//unitId为null

    void onResult(Result<T> result);

}
