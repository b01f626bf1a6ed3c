/*
 * Lists PropertyBean entries by their community name, one per row, with a divider under every row
 * except the last.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;

import java.util.List;

public class EstateAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder>{

    private Context context;

    private int count;

    public EstateAdapter(Context context, List<PropertyBean> data) {
        super(R.layout.main_home_binding_etaste_item, data);
        this.context = context;
        this.count = data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyBean bean) {
        holder.itemView.setTag(bean);

        holder.setText(R.id.tvName, bean.getCommName());


        // count is the constructor list's size unless setListCount replaces it; if it goes stale,
        // for example 3 after the list grows to 5, row 2 loses its divider instead of row 4.
        if(holder.getLayoutPosition() == count - 1){
            holder.setVisible(R.id.viewLine, false);
        }else{
            holder.setVisible(R.id.viewLine, true);
        }
    }
}
