/*
 * Fetches convenience-telephone categories and per-category lists over Retrofit and reports each
 * request's progress through the default EventBus. Each call creates a fresh event and posts it
 * with what = 1 before enqueuing. When the callback arrives, it fills in that same instance and
 * posts it again. On success it posts what = 2 with the bean in arg3 and the message. On failure
 * it posts what = 3 with the error text as message plus the code. Subscribers tell the two
 * requests apart only by event class.
 */
package com.dorretor.xhj.model

import android.content.Context
import com.dorretor.business.base.BaseModel
import com.dorretor.xhj.api.TelephoneApi
import com.dorretor.xhj.api.request.TelephoneListReq
import com.dorretor.xhj.bean.TelephoneListBean
import com.dorretor.xhj.bean.TelephoneTypeBean
import com.dorretor.xhj.common.http.HttpResultCallback
import com.dorretor.xhj.common.http.HttpRetrofit
import com.dorretor.xhj.event.EventTelephoneList
import com.dorretor.xhj.event.EventTelephoneType
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class TelephoneModel(context: Context) : BaseModel(context) {

    /**
     * Built once per model instance from the Retrofit that HttpRetrofit provides for the given
     * context.
     */
    var api: TelephoneApi = HttpRetrofit.getRetrofit(context).create(TelephoneApi::class.java)

    fun getTelephoneType(commId: String) {
        val eventBus = EventBus.getDefault()
        val telephoneEvent = EventTelephoneType()
        // 1: 请求开始
        telephoneEvent.what = 1
        eventBus.post(telephoneEvent)
        // enqueue runs the call asynchronously, so the method returns right after the start event
        // is posted.
        api.getConvenientTelephoneType(commId).enqueue(object : HttpResultCallback<List<TelephoneTypeBean>>() {
            override fun handleSuccess(code: String, message: String?, bean: List<TelephoneTypeBean>?) {
                Logger.i("获取便民电话信息成功. code:$code, msg:$message, bean:$bean")
                telephoneEvent.run {
                    // bean may be null even on success and is posted as is.
                    arg3 = bean
                    // 2: 成功
                    what = 2
                    this.message = message
                    // The start event is reposted here as the same object, so a subscriber that
                    // kept the earlier instance sees its fields change.
                    eventBus.post(this)
                }
            }

            override fun showError(code: String, error: String?) {
                Logger.i("获取便民电话信息失败. code:$code, error: $error")
                telephoneEvent.run {
                    // 3: 失败
                    what = 3
                    this.message = error
                    this.code = code
                    eventBus.post(this)
                }
            }
        })
    }


    fun getTelephoneList(commId: String, id: Int) {
        val eventBus = EventBus.getDefault()
        val telephoneEvent = EventTelephoneList()
        // 1: 请求开始
        telephoneEvent.what = 1
        eventBus.post(telephoneEvent)
        // The project id and category id travel inside a TelephoneListReq object rather than as
        // separate call arguments.
        val req = TelephoneListReq()
        req.projectId = commId
        req.classifyId = id
        api.getConvenientTelephoneList(req).enqueue(object : HttpResultCallback<List<TelephoneListBean>>() {
            override fun handleSuccess(code: String, message: String?, bean: List<TelephoneListBean>?) {
                Logger.i("获取便民电话信息成功. code:$code, msg:$message, bean:$bean")
                telephoneEvent.run {
                    arg3 = bean
                    // 2: 成功
                    what = 2
                    this.message = message
                    eventBus.post(this)
                }
            }

            override fun showError(code: String, error: String?) {
                Logger.i("获取便民电话信息失败. code:$code, error: $error")
                telephoneEvent.run {
                    // 3: 失败
                    what = 3
                    this.message = error
                    this.code = code
                    eventBus.post(this)
                }
            }
        })
    }
}
