/*
 * Generic response envelope with code, message and payload.
 */
package com.dorretor.xhj.common.bean

import java.io.Serializable

data class BaseResponseLiveData<T>(var code: String? = null, var message: String? = null, var data: T? = null) :
    Serializable {
    /**
     * Putting the literal first makes a null code return false; success needs the exact,
     * case-sensitive string.
     */
    fun isSuccess(): Boolean {
        return "success" == code
    }
}
