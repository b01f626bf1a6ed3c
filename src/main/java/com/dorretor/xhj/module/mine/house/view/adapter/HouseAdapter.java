/*
 * Binds a list of the user's houses, styling the first row as highlighted and the rest as normal.
 * Each row shows the joined region, building and room names, a live-type label and icon, and a
 * bound-person count. Owner rows also show a pending count. A shared unbind flag drives the
 * selection icon's visibility; setUnbind changes it and rebinds every row. The static live-type
 * checks compare against fixed labels and are reused by HouseAuditRoomAdapter.
 */
package com.dorretor.xhj.module.mine.house.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.adapter.BaseAdapter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import java.util.List;

public class HouseAdapter extends BaseAdapter<HouseBean, BaseViewHolder> {

    private Context context;

    private boolean mIsUnbind = false;

    public HouseAdapter(Context context, List<HouseBean> data) {
        super(R.layout.mine_house_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HouseBean houseBean) {
        // The bean is stored as the row view's tag, so click handlers can read it from the view.
        viewHolder.itemView.setTag(houseBean);

        viewHolder.setText(R.id.tvName, houseBean.getRegionName() + houseBean.getBuildName() + houseBean.getRoomName());

        // The flag is passed to setGone for the selection icon, so every row follows it.
        if(mIsUnbind){
            viewHolder.setGone(R.id.selectIv, true);
        } else {
            viewHolder.setGone(R.id.selectIv, false);
        }

        // Whether the checked or unchecked image is used depends only on the bean's selected
        // state, not on the row position.
        if (houseBean.isSelected()) {
            viewHolder.setImageResource(R.id.selectIv, R.mipmap.ic_rb_selected);
        } else {
            viewHolder.setImageResource(R.id.selectIv, R.mipmap.ic_rb_unselected);
        }

        int ownerNameTvTextColor;
        int typeIv;

        // Row 0 uses the highlighted background, the white arrow, the orange label, white text and
        // the selected type icons; every other row uses the normal set. The text colour is chosen
        // here as a resource id and resolved once below for both text views.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.setBackgroundRes(R.id.rlBorder, R.mipmap.mine_house_select_bg);
            viewHolder.setImageResource(R.id.arrowIv, R.mipmap.common_ic_right_white_arrow);
            viewHolder.setTextColor(R.id.typeNameTv, context.getResources().getColor(R.color.base_orange_color));
            ownerNameTvTextColor = R.color.white;
            //设置房屋类型
            if(isYezhu(houseBean)) {
                typeIv = R.mipmap.ic_yezhu_selected;
            } else if(isZuhu(houseBean)) {
                typeIv = R.mipmap.ic_zuhu_selected;
            }else if(isJiashu(houseBean)) {
                typeIv = R.mipmap.ic_jiashu_selected;
            } else { //默认设置成业主颜色
                typeIv = R.mipmap.ic_yezhu_selected;
            }

        } else {
            viewHolder.setBackgroundRes(R.id.rlBorder, R.drawable.mine_house_item_normal_bg_sharp);
            viewHolder.setImageResource(R.id.arrowIv, R.mipmap.common_ic_right_arrow);
            viewHolder.setTextColor(R.id.typeNameTv, context.getResources().getColor(R.color.base_text_color));
            ownerNameTvTextColor = R.color.main_deep_color;
            //设置房屋类型
            if(isYezhu(houseBean)) {
                typeIv = R.mipmap.ic_yezhu_unselected;
            } else if(isZuhu(houseBean)) {
                typeIv = R.mipmap.ic_zuhu_unselected;
            }else if(isJiashu(houseBean)) {
                typeIv = R.mipmap.ic_jiashu_unselected;
            } else { //默认设置成业主颜色
                typeIv = R.mipmap.ic_yezhu_unselected;
            }
        }
        
        viewHolder.setText(R.id.typeNameTv, houseBean.getLiveType());

        viewHolder.setTextColor(R.id.tvName, context.getResources().getColor(ownerNameTvTextColor));
        viewHolder.setTextColor(R.id.zhuhuCountTv, context.getResources().getColor(ownerNameTvTextColor));

        // Only owner rows with a positive count pass true. For example, an owner with 2 pending
        // shows "2", while a tenant row with 2 pending passes false.
        if (isYezhu(houseBean) && houseBean.getBindRoomToDoNum() > 0) {
            viewHolder.setGone(R.id.audioNumberTv, true);
            viewHolder.setText(R.id.audioNumberTv, "" + houseBean.getBindRoomToDoNum());
        } else {
            viewHolder.setGone(R.id.audioNumberTv, false);
        }

        // The count is followed by a fixed suffix; for example, 4 gives "4人".
        viewHolder.setText(R.id.zhuhuCountTv, houseBean.getBindRoomNum() + "人");
        viewHolder.setImageResource(R.id.typeIv, typeIv);

        // Child clicks go to the adapter's item-child click listener, which the owning screen
        // sets.
        viewHolder.addOnClickListener(R.id.zhuhuLayout);

        viewHolder.addOnClickListener(R.id.switchHouseView);
    }

    /**
     * notifyDataSetChanged is needed because the flag affects every row, not a single item.
     */
    public void setUnbind(boolean isUnbind){
        mIsUnbind = isUnbind;
        notifyDataSetChanged();
    }

    public boolean isUnbind(){
        return mIsUnbind;
    }

    /**
     * Comparing with the literal first means a null live type returns false instead of throwing.
     * All three checks are exact matches, so any other label falls through to the else branches.
     */
    public static boolean isYezhu(HouseBean houseBean) {
        return "业主".equals(houseBean.getLiveType());
    }

    public static boolean isZuhu(HouseBean houseBean) {
        return "租户".equals(houseBean.getLiveType());
    }

    public static boolean isJiashu(HouseBean houseBean) {
        return "家属".equals(houseBean.getLiveType());
    }
}
