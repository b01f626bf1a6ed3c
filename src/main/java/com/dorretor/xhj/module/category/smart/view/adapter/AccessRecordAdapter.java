/*
 * Binds each VisitorBean to one row of the access-record list: access time with an entry suffix,
 * room address, visitor name with phone, and plate. The host fragment hands in its backing list
 * and calls setListCount after each page.
 */
package com.dorretor.xhj.module.category.smart.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;

import java.util.List;

public class AccessRecordAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {
    private Context context;
    private int count;

    public AccessRecordAdapter(Context context, List<VisitorBean> data) {
        super(R.layout.main_category_access_record_item, data);
        this.context = context;
        this.count=data.size();
    }

    public void setListCount(int count) {
        this.count=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        // The bean is kept as the row's tag so code holding only the view can read it back.
        helper.itemView.setTag(item);
        helper.setText(R.id.tvTime, item.getAccessTime()+"   进入");
        helper.setText(R.id.tvRoom, item.getRoomAddress());
        helper.setText(R.id.tvNameNumber, item.getVisitorName()+"  "+item.getVisitorPhoneNo());
        // A null or empty plate shows the fixed fallback text after the label instead of a blank.
        helper.setText(R.id.tvCarNumber, "车牌号："+(TextUtils.isEmpty(item.getVisitorPlateNo())?"无":item.getVisitorPlateNo()));


    }

}
