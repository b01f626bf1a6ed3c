/*
 * Lists PropertyBean entries whose displayed name depends on the business type given at
 * construction: "4" shows the region name, "5" the building name and "6" the room name.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;

import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder>{
    private String mBusinessType;
    private int mCount;

    public PropertyAdapter(List<PropertyBean> list, String mBusinessType) {
        super(R.layout.main_home_binding_property_item, list);
        this.mCount = list.size();
        this.mBusinessType = mBusinessType;
    }

    public void setListCount(int mCount){
        this.mCount = mCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyBean bean) {
        holder.itemView.setTag(bean);
        // Any other type sets no text, so a recycled row keeps whatever name it showed before.
        if("4".equals(mBusinessType)){
            holder.setText(R.id.tvName, bean.getRegionName());
        }else if("5".equals(mBusinessType)){
            holder.setText(R.id.tvName, bean.getBuildName());
        }else if("6".equals(mBusinessType)){
            holder.setText(R.id.tvName, bean.getRoomName());
        }
        // mCount marks the last row, whose divider is hidden; keep it in step with the data
        // through setListCount.
        if(holder.getLayoutPosition() == mCount - 1){
            holder.setVisible(R.id.viewLine, false);
        }else{
            holder.setVisible(R.id.viewLine, true);
        }
    }
}
