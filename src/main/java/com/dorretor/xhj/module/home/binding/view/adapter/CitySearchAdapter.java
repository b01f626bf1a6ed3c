/*
 * Lists PropertyBean cities for a search result, one city name per row, and hides the divider
 * under the last row.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder>{

    private Context context;

    private int count;


    public CitySearchAdapter(Context context, List<PropertyBean> data) {
        super(R.layout.main_home_binding_city_search_item, data);

        this.context = context;
        this.count = data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder holder, PropertyBean bean) {
        holder.itemView.setTag(bean);

        holder.setText(R.id.tvCity, bean.getCity());


        // count is the constructor list's size unless setListCount replaces it, so it must follow
        // data changes; with 5 items, only position 4 loses its line.
        if(holder.getLayoutPosition() == count - 1){
            holder.setVisible(R.id.viewLine, false);
        }else{
            holder.setVisible(R.id.viewLine, true);
        }
    }


}
