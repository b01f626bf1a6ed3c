/*
 * Lists houses as radio-style rows, drawing the row whose id equals houseBean's id as selected and
 * making every other row clickable. A click stores that house in houseBean, rebinds all rows and
 * reports the position through OnSwitchHouseInterface.
 */
package com.dorretor.xhj.adapter

import android.view.View
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.listener.OnClickFastListener
import com.dorretor.xhj.R
import com.dorretor.xhj.module.home.binding.bean.HouseBean

class SwitchHouseAdapter(data: List<HouseBean>?) :
    BaseQuickAdapter<HouseBean, BaseViewHolder>(
        R.layout.item_switch_house,
        data
    ) {

    /**
     * Must be assigned before the first bind, since convert reads its id and an unset lateinit
     * throws.
     */
    lateinit var houseBean: HouseBean;

    /**
     * Dereferenced with !! on click, so a non-null listener must be set before any row is clicked.
     */
    private var houseInterface: OnSwitchHouseInterface? = null;

    fun setSwitchInterface(switchHouseInterface: OnSwitchHouseInterface?) {
        houseInterface = switchHouseInterface;
    }


    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        holder.itemView.tag = item
        holder.setText(R.id.tvName, item.getRegionName() + item.getBuildName() + item.getRoomName())
        // Clearing the checked listener before setChecked keeps a recycled RadioButton from firing
        // an old listener; the button is made non-clickable so only row clicks change the
        // selection.
        holder.getView<RadioButton>(R.id.rbSelect).setOnCheckedChangeListener(null);
        holder.getView<RadioButton>(R.id.rbSelect).setClickable(false)
        if (item.getId().equals(houseBean.id)) {
            holder.setTextColor(
                R.id.tvName,
                holder.itemView.context.getResources().getColor(R.color.white)
            )
            holder.setBackgroundRes(R.id.rlBorder, R.mipmap.mine_house_select_bg)
            holder.setChecked(R.id.rbSelect, true)
            // The selected row gets a null listener, so tapping the current house does nothing and
            // the view drops its earlier click listener.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.setTextColor(
                R.id.tvName,
                holder.itemView.context.getResources().getColor(R.color.base_text_color)
            )
            holder.setBackgroundRes(
                R.id.rlBorder,
                R.drawable.mine_house_item_normal_bg_sharp
            )
            holder.setChecked(R.id.rbSelect, false)
            holder.itemView.setOnClickListener(object : OnClickFastListener() {
                override fun onFastClick(v: View) {
                    // houseBean is replaced before notifyDataSetChanged so that the rebind draws
                    // the clicked row as selected.
                    recyclerView.setClickable(false)
                    houseBean = item
                    notifyDataSetChanged()
                    houseInterface!!.onSwitchClick(holder.itemView, holder.layoutPosition)
                }
            })
        }
    }


    interface OnSwitchHouseInterface {
        fun onSwitchClick(view: View, position: Int)
    }
}
