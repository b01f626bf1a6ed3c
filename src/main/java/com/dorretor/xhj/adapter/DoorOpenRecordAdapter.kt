/*
 * Shows door-opening records grouped by day: each outer row sets its date label and binds a new
 * DoorOpenRecordSubAdapter over that day's detail list to the row's nested RecyclerView.
 */
package com.dorretor.xhj.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.DoorOpenRecordBean

class DoorOpenRecordAdapter(data: MutableList<DoorOpenRecordBean>) :
    BaseQuickAdapter<DoorOpenRecordBean, BaseViewHolder>(R.layout.item_door_open_record, data) {
    override fun convert(helper: BaseViewHolder?, item: DoorOpenRecordBean) {
        helper!!.setText(R.id.dateTv, item.monthDay)
        // A null detail list is replaced on the item itself with an empty mutable list, so the
        // nested adapter always gets a non-null list and later binds of the same item reuse it.
        if (item.appDoorRespVoList == null) {
            item.appDoorRespVoList = mutableListOf()
        }
        DoorOpenRecordSubAdapter(item.appDoorRespVoList).bindToRecyclerView(
            helper.getView<RecyclerView>(
                R.id.openRecordList
            )
        )
    }
}
