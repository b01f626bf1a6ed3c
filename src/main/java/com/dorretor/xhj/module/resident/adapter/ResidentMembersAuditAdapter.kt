/*
 * Binds membership audit entries to rows and passes the tapped row's bean to the constructor
 * callback. When secondAuditFlag is set, the row names the user as "您", describes a member
 * information request and shows the audit service view. Otherwise it shows the applicant's
 * shortened name and describes a house binding request.
 */
package com.dorretor.xhj.module.resident.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.module.resident.bean.MembersAuditBean
import java.text.MessageFormat

class ResidentMembersAuditAdapter(
    setOnItemClickListenerBlock: (MembersAuditBean) -> Unit = {}
) : BaseQuickAdapter<MembersAuditBean, BaseViewHolder>(
    R.layout.resident_members_audit_recycle_item
) {

    init {
        setOnItemClickListener { adapter, view, position ->
            setOnItemClickListenerBlock.invoke(data[position])
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MembersAuditBean?) {
        helper ?: return
        item ?: return

        var realName = item.applyName
        // A name longer than 6 characters is cut to 6 plus "...", the same rule the members
        // adapter uses.
        if (realName.length > 6) {
            realName = realName.substring(0, 6) + "..."
        }

        val content = if (item.secondAuditFlag) {
            MessageFormat.format("-\t\t提交了成员【{0}】的信息申请", realName)
        } else {
            "-\t\t提交了房屋绑定申请"
        }

        helper.setText(R.id.tvName, if (item.secondAuditFlag) "您" else realName)
            .setText(R.id.tvTime, item.applyTime)
            .setText(R.id.tvHouse, item.roomName)
            .setText(R.id.tvDesc, content)
            .setVisible(R.id.tvAuditService, item.secondAuditFlag)

        GlideUtil.loadCircleAvatarImage(
            mContext, item.avatarUrl, helper.getView(R.id.ivMemberIcon)
        )
    }
}
