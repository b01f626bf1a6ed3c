/*
 * Binds houses awaiting binding approval. Each row shows the joined location name, the live-type
 * label and an unselected type icon chosen with HouseAdapter's checks, and exposes a child click
 * on its waiting-binding view.
 */
package com.dorretor.xhj.module.mine.house.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.adapter.BaseAdapter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.util.List;

public class HouseAuditRoomAdapter extends BaseAdapter<HouseBean, BaseViewHolder> {

    public HouseAuditRoomAdapter(List<HouseBean> data) {
        super(R.layout.item_house_audit_room, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HouseBean houseBean) {
        viewHolder.itemView.setTag(houseBean);
        // Empty or null parts become empty strings; for example, a missing building name yields
        // region plus room with no "null" text.
        viewHolder.setText(R.id.tvName,
                (TextUtils.isEmpty(houseBean.getRegionName()) ? "" : houseBean.getRegionName()) +
                        (TextUtils.isEmpty(houseBean.getBuildName()) ? "" : houseBean.getBuildName()) +
                        (TextUtils.isEmpty(houseBean.getRoomName()) ? "" : houseBean.getRoomName())
        );
        //设置房屋类型
        int typeIv;
        if (HouseAdapter.isYezhu(houseBean)) {
            typeIv = R.mipmap.ic_yezhu_unselected;
        } else if (HouseAdapter.isZuhu(houseBean)) {
            typeIv = R.mipmap.ic_zuhu_unselected;
        } else if (HouseAdapter.isJiashu(houseBean)) {
            typeIv = R.mipmap.ic_jiashu_unselected;
        } else { //默认设置成业主颜色
            typeIv = R.mipmap.ic_yezhu_unselected;
        }
        viewHolder.setText(R.id.typeNameTv, houseBean.getLiveType());
        viewHolder.setImageResource(R.id.typeIv, typeIv);
        // The tap is delivered through the adapter's item-child click listener, and the row bean
        // is available through the tag set above.
        viewHolder.addOnClickListener(R.id.waitingBindingTv);
    }

}
