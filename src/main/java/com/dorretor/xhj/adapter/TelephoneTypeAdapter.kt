/*
 * Binds telephone category rows, highlighting the row whose position equals mSelectedItemIndex
 * with the selected line colour, dark text and a white background; all other rows get grey
 * styling.
 */
package com.dorretor.xhj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.TelephoneTypeBean

class TelephoneTypeAdapter : BaseQuickAdapter<TelephoneTypeBean, BaseViewHolder> {
    /**
     * -1 means no choice yet; the first bind turns it into 0, so row 0 is highlighted by default
     * until this field is set.
     */
    var mSelectedItemIndex = -1

    constructor(mData: List<TelephoneTypeBean>?) : super(R.layout.item_telephone_type, mData)

    override fun convert(helper: BaseViewHolder?, item: TelephoneTypeBean?) {
        helper!!.setText(R.id.telephone_type_name, item!!.name)
        if (mSelectedItemIndex == -1) {
            mSelectedItemIndex = 0
        }
        // The position comes from data.indexOf, which returns the first element equal to item, not
        // from the holder.
        if (mSelectedItemIndex == data.indexOf(item)) {
            helper.setBackgroundRes(R.id.type_line_view, R.color.telephone_type_selected_line)
            helper.setTextColor(R.id.telephone_type_name, mContext.resources.getColor(R.color.base_text_color))
            helper.setBackgroundRes(R.id.layout, R.color.white)
        } else {
            helper.setBackgroundRes(R.id.type_line_view, R.color.telephone_type_unselected_line)
            helper.setTextColor(R.id.telephone_type_name, mContext.resources.getColor(R.color.base_gray_color))
            helper.setBackgroundRes(R.id.layout, R.color.common_bg_color)
        }
    }
}
