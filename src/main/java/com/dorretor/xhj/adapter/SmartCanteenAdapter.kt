package com.dorretor.xhj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.module.category.main.bean.MenuBean

/**
 * Takes null or a list of any MenuBean subtype.
 */
class SmartCanteenAdapter(data: MutableList<out MenuBean>?) : BaseQuickAdapter<MenuBean,BaseViewHolder>(R.layout.item_smart_canteen,data) {

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.nameTv,item.name)
        // mContext is the context that BaseQuickAdapter holds.
        GlideUtil.loadImage(mContext,item.iconUrl,holder.getView<ImageView>(R.id.logoIv))
    }
}
