/*
 * Binds telephone directory rows, each showing the organisation name and phone and loading
 * classifyPicture into logo_iv through GlideUtil with a default banner mipmap.
 */
package com.dorretor.xhj.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.TelephoneListBean

class TelephoneListAdapter : BaseQuickAdapter<TelephoneListBean, BaseViewHolder> {
    constructor(mData: List<TelephoneListBean>?) : super(R.layout.item_telephone_list, mData)

    /**
     * Both helper and item are force-unwrapped, so a null from the base adapter throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: TelephoneListBean?) {
        var mContext: Context = helper!!.itemView.context;
        GlideUtil.loadImage(mContext, item!!.classifyPicture, R.mipmap.common_defalut_banner, helper.getView<ImageView>(R.id.logo_iv))
        helper.setText(R.id.name_tv, item.organizationName)
        helper.setText(R.id.phone_tv, item.organizationPhone)
    }

}
