/*
 * Binds resident member rows that show a role badge, a shortened name, a masked phone, a masked ID
 * number and a circular avatar. Taps on the delete icon and the edit area go to the two callbacks
 * given to the constructor. convert registers those two child views for clicks, and the listener
 * set in init maps the clicked view id to its callback.
 */
package com.dorretor.xhj.module.resident.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.commonutils.SystemUtil
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.common.widget.RoundConstraintLayout
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean

class ResidentMembersAdapter(
    onClickDeleteListenerBlock: (ResidentMemberBean) -> Unit = {},
    onClickEditListenerBlock: (ResidentMemberBean) -> Unit = {}
) : BaseQuickAdapter<ResidentMemberBean, BaseViewHolder>(
    R.layout.resident_members_recycle_item
) {

    init {
        // The bean is looked up by adapter position in data, and clicks on any view other than the
        // two registered ids are ignored.
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDelete -> {
                    onClickDeleteListenerBlock.invoke(data[position])
                }
                R.id.editLayout -> {
                    onClickEditListenerBlock.invoke(data[position])
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ResidentMemberBean) {
        helper?.let { helper_ ->
            helper_.addOnClickListener(R.id.ivDelete)
            helper_.addOnClickListener(R.id.editLayout)

            // The role badge defaults to white, and liveTypeId "1" and "2" pick blue and orange.
            // Any other value, including null, keeps it white.
            var roleColor = Color.parseColor("#FFFFFF")
            val roleType = item.liveType
            val liveTypeId = item.liveTypeId
            if (liveTypeId == "1") {
                roleColor = Color.parseColor("#4CA0FF")
            } else if (liveTypeId == "2") {
                roleColor = Color.parseColor("#fd9138")
            }
            helper_.getView<RoundConstraintLayout>(R.id.rclRole)
                .setBackgroundColor(roleColor)

            var realName = item.custName ?: ""
            // A name over 6 characters keeps its first 6 plus an ellipsis, so an 8-character name
            // shows 6 characters then "...". A null name shows as empty.
            if (realName.length > 6) {
                realName = realName.substring(0, 6) + "..."
            }
            val phone: String = SystemUtil.getXingXingPhone(item.phone)
            var userId: String? = ""
            val paperCode = item.paperCode
            // Mask the middle of longer ID numbers, keeping the first 6 and last 4 characters
            if (!TextUtils.isEmpty(paperCode)) {
                // An 18-character number becomes its first 6 characters, eight asterisks and its
                // last 4. Numbers of 10 characters or fewer are shown as is, and an empty value
                // leaves userId as an empty string.
                userId = if (paperCode.length > 10) {
                    val subStart = paperCode.substring(0, 6)
                    val subEnd = paperCode.substring(
                        item.paperCode.length - 4, item.paperCode.length
                    )
                    subStart + "********" + subEnd
                } else {
                    item.paperCode
                }
            }
            helper_.setText(R.id.tvRole, roleType)
                .setText(R.id.tvName, realName)
                .setText(R.id.tvIdCard, userId)
                .setText(R.id.tvPhone, phone)
            GlideUtil.loadCircleAvatarImage(
                mContext, item.avatarUrl, helper_.getView(R.id.ivMemberIcon)
            )
        }

    }
}
