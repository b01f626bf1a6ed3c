/*
 * Lists LinkOwnerBean entries by their apply role text, one per row, and hides the divider below
 * the last row.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;

import java.util.List;

public class RelationShipAdapter extends BaseQuickAdapter<LinkOwnerBean, BaseViewHolder>{

    private Context context;

    private int count;

    public RelationShipAdapter(Context context, List<LinkOwnerBean> data) {
        super(R.layout.main_home_binding_manual_review_bottom_sheet_item, data);
        this.context = context;
        this.count = data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder holder, LinkOwnerBean bean) {
        // The bean is kept as the row's tag, so a handler holding only the item view can read it
        // back.
        holder.itemView.setTag(bean);

        holder.setText(R.id.tvName, bean.getApplyRole());


        // Position count - 1 is the last row, where count is the constructor list's size unless
        // setListCount replaced it.
        if(holder.getLayoutPosition() == count - 1){
            holder.setVisible(R.id.viewLine, false);
        }else{
            holder.setVisible(R.id.viewLine, true);
        }
    }
}
