/*
 * Holds the result codes used for HTTP callbacks; the failure and link codes are Ints, while the
 * identity, binding, success and fallback codes are Strings.
 */
package com.dorretor.framework.http.base

/**
 * Http回调的code
 */
object BaseHttpCode {
    /**返回-1:表示该接口请求失败*/
    const val CODE_FAIL = -1
    /**返回400:表示环境链接不正确*/
    const val CODE_LINK_FAIL = 400
    /**返回403:表示界面未知错误，被拦截*/
    const val CODE_UNKNOW_FAIL = 403
    /**返回401:表示用户身份信息不正确，需要重新登录*/
    const val CODE_IDENTITY_FAIL = "401"
    /**返回413:表示所选项目标识有异常数据，请重新扫描项目二维码*/
    const val CODE_BINDING_HOUSE_ABNORMAL = "413"

    const val CODE_SUCCESS = "success"

    /**返回9527:表示code异常，给默认错误码*/
    const val CODE_ERROR_CODE_IS_NULL = "9527"
}
