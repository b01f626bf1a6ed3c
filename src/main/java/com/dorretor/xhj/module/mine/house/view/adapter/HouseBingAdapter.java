/*
 * Binds the people bound to a house: a nickname, the live type and a circular avatar for each row.
 * The unbind button shows only when the house stored by HouseUsingMMKV is an owner house. Its tap
 * is forwarded with the row position to the callback set through setOnUnbindClick, which
 * MineHouseBingActivity uses to open its confirm dialog.
 */
package com.dorretor.xhj.module.mine.house.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;

import java.util.List;

public class HouseBingAdapter extends BaseQuickAdapter<OurHouseKeeperBean, BaseViewHolder> {
    private Context context;

    private int count;

    private OnUnbindClickInterface unbindClickInterface;
    public interface OnUnbindClickInterface{
        void onUnbindClick(View view,int position);
    }

    public void setOnUnbindClick(OnUnbindClickInterface onUnbindClick){
        unbindClickInterface = onUnbindClick;
    }

    public HouseBingAdapter(Context context, List<OurHouseKeeperBean> data) {
        super(R.layout.item_mine_house_bing, data);
        this.context = context;
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OurHouseKeeperBean unBindBeanList) {
        viewHolder.itemView.setTag(unBindBeanList);

        viewHolder.setText(R.id.tvNickName,"昵称:"+unBindBeanList.getNickName());
        viewHolder.setText(R.id.tvType,"("+unBindBeanList.getLiveType()+")");
        GlideUtil.loadCircleImage(mContext, unBindBeanList.getPhoto(), (ImageView) viewHolder.getView(R.id.ivBingHeader));

        // The stored house is read again on every bind, so the check follows the current house;
        // calling equals on its live type needs that value to be non-null.
        if (!HouseUsingMMKV.getHouse().getLiveType().equals("业主")){
            viewHolder.setVisible(R.id.tvUnbind,false);
        } else {
            viewHolder.setVisible(R.id.tvUnbind,true);
        }
        viewHolder.setOnClickListener(R.id.tvUnbind, view -> {
            if (null != unbindClickInterface) {
                // getLayoutPosition is read at tap time, not at bind time, so the index matches
                // the row's current place in the list the caller indexes.
                unbindClickInterface.onUnbindClick(view,viewHolder.getLayoutPosition());
            }
        });   }


}
