/*
 * Shows one resident member application, loaded by id, and lets the user approve or reject it.
 * onCreate injects id, wires the two buttons and observes auditDetail(id), which stores memberBean
 * and fills the views. A button click opens a confirm dialog with status 1 (submit) or 2 (refuse).
 * Confirming calls submit, which sends commitAudit with memberBean.id. A successful reply sets
 * RESULT_OK and finishes, which makes the list screen reload.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.business.base.ViewModelProviders
import com.dorretor.framework.commonutils.TimeUtils
import com.dorretor.framework.dialog.TipDialog
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.ResidentMemberAuditActivityBinding
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import com.dorretor.xhj.module.resident.vm.ResidentViewModel
import java.util.Date

@Route(path = "/resident/ResidentMembersAuditActivity")
class ResidentMembersAuditActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    var id: Int = -1

    private lateinit var viewModel: ResidentViewModel
    private lateinit var mBind: ResidentMemberAuditActivityBinding
    /**
     * Set only when the detail response arrives; submit checks isInitialized before reading it.
     */
    private lateinit var memberBean: MembersAuditBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, because auditDetail reads id.
        ARouter.getInstance().inject(this)
        viewModel =
            ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.resident_member_audit_activity, null, false)

        setCenterView(mBind.root, getString(R.string.resident_members_member_audit_text))
        initView()
        initData()
    }

    private fun initView() {
        mBind.rclSubmit.setOnClickListener(this)
        mBind.rclRefuse.setOnClickListener(this)
    }

    private fun initData() {
        viewModel.auditDetail(id).observe(this, {
            memberBean = it
            // Mask the middle of long ID card numbers
            val idCard = if (it.applyIdcard.length > 10) {
                // For an 18-character number this keeps the first 6 and last 4 characters with 8
                // asterisks between them, so the result is still 18 characters long; a number of
                // 10 characters or fewer is shown unmasked.
                it.applyIdcard.substring(0, 6) + "********" + it.applyIdcard.substring(
                    it.applyIdcard.length - 4,
                    it.applyIdcard.length
                )
            } else {
                it.applyIdcard
            }
            mBind.tvRelation.text = it.auditLinkOwnerName
            mBind.tvName.text = it.applyName
            mBind.tvPhone.text = it.applyPhone
            mBind.tvIdCard.text = idCard
            // applyTime is parsed to milliseconds by string2Millis and then re-formatted with
            // TimeUtils' default no-time format.
            mBind.tvTime.text = TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(it.applyTime)))
            mBind.tvHouseAddress.text = it.roomName
        })
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.rclSubmit -> {
                    showTipDialog(1)
                }
                R.id.rclRefuse -> {
                    showTipDialog(2)
                }
                else -> {}
            }
        }
    }

    private fun submit(statu: Int) {
        // If the detail has not arrived yet, confirming only hides the loading indicator that the
        // dialog showed.
        if (!::memberBean.isInitialized) {
            hideLoading()
            return
        }
        showLoading()
        // Uses the id from the loaded bean rather than the route id; the status is the 1 or 2
        // chosen in onClick.
        viewModel.commitAudit(memberBean.id, statu).observe(this, {
            hideLoading()
            if (!it.isSuccess()) {
                showToastyFail(it.message)
                return@observe
            }
            showToastySuccess(getString(R.string.resident_members_request_success_text))
            // The list screen opens this screen with request code 100 and reloads when it gets
            // RESULT_OK.
            setResult(RESULT_OK)
            finish()
        })
    }

    private fun showTipDialog(status: Int) {
        // Status 1 keeps the pass text and status 2 switches to the no-pass text; any other value
        // would also show the pass text.
        var text = getString(R.string.resident_members_member_pass_text)
        when (status) {
            1 -> text = getString(R.string.resident_members_member_pass_text)
            2 -> text = getString(R.string.resident_members_member_no_pass_text)
        }
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_sure_text))
            .setMessage(text)
            .setCanCancelOutside(true)
            .setCancelCickListener {
                it.dismiss()
            }
            .setEnsureClickListener {
                // Loading is shown here, and submit hides it both on its early return and when the
                // response arrives.
                showLoading()
                submit(status)
                it.dismiss()
            }
            .build()
            .show()
    }
}
