/*
 * Wraps the resident HTTP API so that each request becomes a LiveData the caller observes.
 * Parameters are packed into a JSON object and sent as a RequestBody. Member and audit requests go
 * through two helpers. The data helper delivers only the body, or null on error. The result helper
 * delivers the code, message and body, even on failure. Every request is enqueued asynchronously,
 * so the returned LiveData stays empty until its callback sets it.
 */
package com.dorretor.xhj.module.resident.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.dorretor.business.base.BaseRepository
import com.dorretor.business.utils.MediaTypeUtils
import com.dorretor.framework.http.base.BaseResponse
import com.dorretor.xhj.common.bean.BaseListBean
import com.dorretor.xhj.common.bean.BaseResponseLiveData
import com.dorretor.xhj.common.http.HttpResultCallback
import com.dorretor.xhj.common.http.HttpRetrofit
import com.dorretor.xhj.module.resident.api.ResidentApi
import com.dorretor.xhj.module.resident.bean.MemberDealReq
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.google.gson.JsonObject

import okhttp3.RequestBody
import retrofit2.Call

class ResidentRepository(cxt: Context) : BaseRepository(cxt) {

    private val api : ResidentApi

    init {
        // The ResidentApi is created once for each repository from the Retrofit that HttpRetrofit
        // supplies for this context, and every method below calls through it.
        api = HttpRetrofit.getRetrofit(cxt)
            .create(ResidentApi::class.java)
    }

    fun auditList(roomId: String, endRow: String, pageSize: String): MutableLiveData<BaseListBean<MembersAuditBean>> {
        val params = JsonObject()
        params.addProperty("roomId",roomId)
        params.addProperty("endRow",endRow)
        params.addProperty("pageSize",pageSize)
        // All three values are strings, so the server gets them as JSON strings, for example
        // "endRow":"20", not as numbers.
        val body = RequestBody.create(MediaTypeUtils.getMediaType(),params.toString())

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
                // A failure and a success with no body both set null, so observers of this
                // LiveData cannot tell them apart.
                data.value = null
            }
        })
        return data
    }

    private fun body(vararg pairs: Pair<String, Any?>): RequestBody {
        val params = JsonObject()
        // Numbers stay JSON numbers, so "id" to 5 gives {"id":5}. Any other value is sent as its
        // string, and a null value becomes a JSON null.
        pairs.forEach { (k, v) -> if (v is Number) params.addProperty(k, v) else params.addProperty(k, v?.toString()) }
        return RequestBody.create(MediaTypeUtils.getMediaType(), params.toString())
    }

    /** The body alone, null on a failure. */
    private fun <T> data(call: Call<BaseResponse<T>>): MutableLiveData<T> {
        val data = MutableLiveData<T>()
        call.enqueue(object : HttpResultCallback<T>() {
            override fun handleSuccess(code: String, message: String?, bean: T?) {
                // The LiveData is set once for each call, so an observer sees one value and then
                // nothing more for this request.
                data.value = bean
            }
            override fun showError(code: String, error: String?) {
                data.value = null
            }
        })
        return data
    }

    /** The code, message and body, on a failure too (with no body). */
    private fun <T> result(call: Call<BaseResponse<T>>): MutableLiveData<BaseResponseLiveData<T>> {
        val data = MutableLiveData<BaseResponseLiveData<T>>()
        call.enqueue(object : HttpResultCallback<T>() {
            override fun handleSuccess(code: String, message: String?, bean: T?) {
                data.value = BaseResponseLiveData(code, message, bean)
            }
            override fun showError(code: String, error: String?) {
                // The error text fills the message slot, so observers read the failure reason in
                // the same field that holds a success message.
                data.value = BaseResponseLiveData(code, error, null)
            }
        })
        return data
    }

    fun memberList(roomId: String, endRow: String, pageSize: String) =
        data(api.memberList(body("roomId" to roomId, "endRow" to endRow, "pageSize" to pageSize)))

    /**
     * The request object is handed to the API as it is, not packed by body().
     */
    fun addMember(req: MemberDealReq) = result(api.addMember(req))

    fun updateMember(req: MemberDealReq) = result(api.updateMember(req))

    fun deleteMember(id: Int) = result(api.deleteMember(body("id" to id)))

    fun memberExist(roomId: String?, phone: String?) = data(api.memberExist(body("roomId" to roomId, "phone" to phone)))

    fun auditDetail(id: Int) = data(api.auditDetail(body("id" to id)))

    fun commitAudit(id: Int, status: Int) = result(api.commitAudit(body("id" to id, "status" to status)))

    fun undoAudit(id: Int, status: Int) = result(api.commitAudit(body("id" to id, "status" to status)))

    /**
     * The id goes straight to the API call, without a JSON body.
     */
    fun secondApply(id: Int) = result(api.secondApply(id))
}
