package com.dorretor.xhj.module.resident.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.dorretor.business.base.BaseRepository
import com.dorretor.business.utils.MediaTypeUtils
import com.dorretor.xhj.common.bean.BaseListBean
import com.dorretor.xhj.common.http.HttpResultCallback
import com.dorretor.xhj.common.http.HttpRetrofit
import com.dorretor.xhj.module.resident.api.ResidentApi
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.google.gson.JsonObject

import okhttp3.RequestBody

class ResidentRepository(cxt: Context) : BaseRepository(cxt) {

    private val api : ResidentApi

    init {
        api = HttpRetrofit.getRetrofit(cxt)
            .create(ResidentApi::class.java)
    }

    fun auditList(roomId: String, endRow: String, pageSize: String): MutableLiveData<BaseListBean<MembersAuditBean>> {
        val params = JsonObject()
        params.addProperty("roomId",roomId)
        params.addProperty("endRow",endRow)
        params.addProperty("pageSize",pageSize)
        val body = RequestBody.create(MediaTypeUtils.getMediaType(),params.toString())

        // A new LiveData is made on every call and filled only when the request answers, so
        // callers must observe this returned instance; it stays empty until then.
        val data = MutableLiveData<BaseListBean<MembersAuditBean>>()
        api.auditList(body).enqueue(object : HttpResultCallback<BaseListBean<MembersAuditBean>>() {
            override fun handleSuccess(
                code: String,
                message: String?,
                bean: BaseListBean<MembersAuditBean>?
            ) {
                data.value = bean
            }
            override fun showError(code: String, error: String?) {
                // A failure also sets null, the same as a success with no body, so observers see
                // both cases as null.
                data.value = null
            }
        })
        return data
    }
}
