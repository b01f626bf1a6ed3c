/*
 * Renders one day's door-opening details as a timeline: each row shows the time of the operation
 * and its message, then shows or hides its top and bottom connector lines by position, so the line
 * runs only between rows.
 */
package com.dorretor.xhj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.commonutils.TimeUtils
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.OpenDoorDetailBean

class DoorOpenRecordSubAdapter(data: List<OpenDoorDetailBean>) :
    BaseQuickAdapter<OpenDoorDetailBean, BaseViewHolder>(R.layout.item_door_open_record_sub, data) {
    override fun convert(helper: BaseViewHolder?, item: OpenDoorDetailBean) {
        // Keeps only the HH:mm:ss part of an operationTime stored as yyyy-MM-dd HH:mm:ss.
        helper!!.setText(R.id.timeTv, TimeUtils.getTime(item.operationTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"))
        helper.setText(R.id.messageTv, item.openDoorInfo)

        // A lone row hides both lines, the first row hides only the top one, the last row hides
        // only the bottom one, and middle rows show both; INVISIBLE keeps the line's space, so
        // rows stay aligned.
        if (data.size == 1) {
            helper.getView<View>(R.id.topLine).visibility = View.INVISIBLE
            helper.getView<View>(R.id.bottomLine).visibility = View.INVISIBLE
        } else if (helper.adapterPosition == 0) {
            helper.getView<View>(R.id.topLine).visibility = View.INVISIBLE
            helper.getView<View>(R.id.bottomLine).visibility = View.VISIBLE
        } else if (helper.adapterPosition == data.size - 1) {
            helper.getView<View>(R.id.topLine).visibility = View.VISIBLE
            helper.getView<View>(R.id.bottomLine).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.topLine).visibility = View.VISIBLE
            helper.getView<View>(R.id.bottomLine).visibility = View.VISIBLE
        }

    }
}
