/*
 * Binds HouseBean rows in a bottom sheet: each row shows the room name, keeps its bean in the item
 * view's tag, and hides its divider only when it is the last row.
 */
package com.dorretor.xhj.module.resident.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.xhj.R
import com.dorretor.xhj.module.home.binding.bean.HouseBean

class ResidentHouseSheetAdapter(data: List<HouseBean>) :
    BaseQuickAdapter<HouseBean, BaseViewHolder>(
        R.layout.main_category_smart_traffic_bottom_sheet_item,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        holder.itemView.tag = item
        holder.setText(R.id.tvName, item.roomName)
        // The last item has no divider line
        when (holder.layoutPosition) {
            mData.size - 1 -> {
                holder.setVisible(R.id.viewLine, false)
            }
            else -> {
                // Visibility is reset here because a recycled holder may have hidden its divider
                // while it was the last row.
                holder.setVisible(R.id.viewLine, true)
            }
        }
    }

}
