/*
 * Passes each resident member and audit request from the UI layer to a ResidentRepository and
 * returns the repository's LiveData unchanged. Each call starts a new request and returns a new
 * LiveData. Observers must therefore subscribe to the object that a given call returns, not to a
 * shared field.
 */
package com.dorretor.xhj.module.resident.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dorretor.business.base.BaseViewModel
import com.dorretor.xhj.common.bean.BaseListBean
import com.dorretor.xhj.module.resident.bean.MemberDealReq
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.dorretor.xhj.module.resident.repository.ResidentRepository

/**
 * 用户 viewModel
 */
class ResidentViewModel(application: Application): BaseViewModel(application)  {

    /**
     * Built with the Application as its context, so the repository holds no Activity and can live
     * as long as the ViewModel.
     */
    private val repository = ResidentRepository(application)

    /**
     * 待审核成员列表
     */
    fun auditList(roomId: String, endRow: String, pageSize: String) : MutableLiveData<BaseListBean<MembersAuditBean>> {
        return repository.auditList(roomId,endRow,pageSize)
    }

    /** 成员列表, one page from endRow */
    fun memberList(roomId: String, endRow: String, pageSize: String) = repository.memberList(roomId, endRow, pageSize)

    fun addMember(req: MemberDealReq) = repository.addMember(req)

    fun updateMember(req: MemberDealReq) = repository.updateMember(req)

    fun deleteMember(id: Int) = repository.deleteMember(id)

    /** {isExist}: whether the phone is already a member of the room */
    fun memberExist(roomId: String?, phone: String?) = repository.memberExist(roomId, phone)

    fun auditDetail(id: Int) = repository.auditDetail(id)

    /**
     * The status value is passed through unchanged, so the caller decides its meaning.
     */
    fun commitAudit(id: Int, status: Int) = repository.commitAudit(id, status)

    /** Withdraws an application (status 4) */
    fun undoAudit(id: Int, status: Int) = repository.undoAudit(id, status)

    fun secondApply(id: Int) = repository.secondApply(id)
}
