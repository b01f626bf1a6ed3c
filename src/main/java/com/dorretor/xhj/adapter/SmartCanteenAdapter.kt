/*
 * Fills each canteen menu row with the menu name and loads the icon from iconUrl into logoIv
 * through ImageLoader, using the adapter's context.
 */
package com.dorretor.xhj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.MenuBean

class SmartCanteenAdapter(data: MutableList<out MenuBean>?) : BaseQuickAdapter<MenuBean,BaseViewHolder>(R.layout.item_smart_canteen,data) {

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.nameTv,item.name)
        ImageLoader.load(mContext,item.iconUrl,holder.getView<ImageView>(R.id.logoIv))
    }
}
