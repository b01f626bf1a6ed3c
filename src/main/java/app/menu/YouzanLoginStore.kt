/*
 * Keeps the Youzan login bean as JSON in the "mmkv_youzan" MMKV store, which the getter reopens by
 * ID on each access.
 */
package app.menu

import android.text.TextUtils
import com.dorretor.xhj.bean.YouzanLoginBean
import com.tencent.mmkv.MMKV
import app.util.GsonUtil

object YouzanLoginStore {

    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("mmkv_youzan", MMKV.SINGLE_PROCESS_MODE)

    fun clear2() {
        mmkv.clear()
    }

    /**
     * An absent key reads as "" and returns null.
     */
    fun getLoginInfo() : YouzanLoginBean? {
        val v= mmkv.getString("youzan_login_info","")
        if (!TextUtils.isEmpty(v)) {
            return GsonUtil.fromJson(v, YouzanLoginBean::class.java)
        }
        return null
    }

    fun saveLoginInfo(bean: YouzanLoginBean): Boolean {
        val strBean= GsonUtil.toJson(bean)
        return mmkv.encode("youzan_login_info",strBean)
    }
}
