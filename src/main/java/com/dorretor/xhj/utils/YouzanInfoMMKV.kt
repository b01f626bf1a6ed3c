/*
 * Keeps Youzan login info as JSON under one key in its own single-process MMKV store, which is
 * reopened by ID on each call. clean() wipes that whole store.
 */
package com.dorretor.xhj.utils

import android.text.TextUtils
import com.dorretor.framework.commonutils.GsonUtils
import com.dorretor.xhj.bean.YouzanLoginBean
import com.tencent.mmkv.MMKV

object YouzanInfoMMKV {

    // MMKV 存储名
    private const val MMKV_PREFERENCES = "mmkv_youzan"

    private const val YOUZAN_LOGIN_INFO = "youzan_login_info"

    /**
     * 有赞登录信息
     */
    fun setYouzanLoginBean(bean: YouzanLoginBean): Boolean {
        return getMMKV().encode(YOUZAN_LOGIN_INFO, GsonUtils.toJson(bean))
    }

    fun getYouzanLoginBean(): YouzanLoginBean? {
        // A missing key reads as the empty default, so this returns null.
        val jsonInfo = getMMKV().getString(YOUZAN_LOGIN_INFO, "")
        return if (!TextUtils.isEmpty(jsonInfo)) {
            GsonUtils.fromJson(
                jsonInfo, YouzanLoginBean::class.java
            )
        } else null
    }

    /**
     * 清除当前存储空间
     */
    fun clean() {
        getMMKV().clear()
    }

    private fun getMMKV(): MMKV {
        return MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE)
    }
}
