package com.dorretor.xhj.module.resident.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dorretor.business.base.BaseViewModel
import com.dorretor.xhj.common.bean.BaseListBean
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.dorretor.xhj.module.resident.repository.ResidentRepository

/**
 * 用户 viewModel
 */
class ResidentViewModel(application: Application): BaseViewModel(application)  {

    /**
     * Built once from the Application and shared by every auditList call.
     */
    private val repository = ResidentRepository(application)

    /**
     * 待审核成员列表
     */
    fun auditList(roomId: String, endRow: String, pageSize: String) : MutableLiveData<BaseListBean<MembersAuditBean>> {
        // Each call starts a new request and returns a new LiveData.
        return repository.auditList(roomId,endRow,pageSize)
    }
}
