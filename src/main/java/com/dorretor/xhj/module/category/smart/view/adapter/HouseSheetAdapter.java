/*
 * Lists houses by room name in a bottom sheet and hides the divider under the last row. It relies
 * on count matching the data size, which the constructor or setListCount sets.
 */
package com.dorretor.xhj.module.category.smart.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.util.List;

public class HouseSheetAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    private Context context;
    private int count;

    public HouseSheetAdapter(Context context, List<HouseBean> data) {
        super(R.layout.main_category_smart_traffic_bottom_sheet_item, data);
        this.context = context;
        this.count=data.size();
    }

    public void setListCount(int count) {
        this.count=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        helper.itemView.setTag(item);


        helper.setText(R.id.tvName, item.getRoomName());
        // With count 3, positions 0 and 1 show viewLine and position 2 hides it. Both branches set
        // visibility because rows are recycled.
        if(helper.getLayoutPosition()==count-1){
            helper.setVisible(R.id.viewLine, false);
        }else{
            helper.setVisible(R.id.viewLine, true);
        }

    }

}
