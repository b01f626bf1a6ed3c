/*
 * Binds each door entry into an item_door_info row by choosing the row icon from the door type and
 * showing the door name.
 */
package com.dorretor.xhj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.DoorInfoItem

class DoorInfoAdapter(data: List<DoorInfoItem>) : BaseQuickAdapter<DoorInfoItem, BaseViewHolder>(
    R.layout.item_door_info, data
) {
    override fun convert(helper: BaseViewHolder?, item: DoorInfoItem) {
        // Only doorType 1 gets the community door icon; every other value falls through to the
        // unit door icon.
        if (item.doorType == 1) {
            helper!!.getView<ImageView>(R.id.doorTypeIv).setImageResource(R.mipmap.ic_community_door)
        } else {
            helper!!.getView<ImageView>(R.id.doorTypeIv).setImageResource(R.mipmap.ic_unit_door)
        }
        helper.setText(R.id.doorNameTv, item.doorName)
    }
}
