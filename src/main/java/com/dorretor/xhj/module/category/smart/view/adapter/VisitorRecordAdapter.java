/*
 * Binds visitor records to rows showing creation time, room, a shortened name with phone, and
 * plate. Taps on each row's share and add buttons go to listeners the host registers, along with
 * the row's layout position, which the host uses to index its own list.
 */
package com.dorretor.xhj.module.category.smart.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;

import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {
    private Context context;
    private int count;
    /**
     * Both listeners are optional; a tap is ignored while its listener is null.
     */
    private OnShareClickInterface onShareClickInterface;
    private OnVisitorClickInterface onVisitorClickInterface;

    public void setOnShareClick(OnShareClickInterface mOnShareClickInterface) {
        this.onShareClickInterface=mOnShareClickInterface;
    }
    public void setOnVisitorClick(OnVisitorClickInterface mOnVisitorClickInterface) {
        this.onVisitorClickInterface=mOnVisitorClickInterface;
    }

    public VisitorRecordAdapter(Context context, List<VisitorBean> data) {
        super(R.layout.main_category_visitor_record_item, data);
        this.context = context;
        this.count=data.size();
    }

    public void setListCount(int count) {
        this.count=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        helper.itemView.setTag(item);
        // createdTime is reformatted with the month-day-and-time pattern that TimeUtils supplies.
        helper.setText(R.id.tvTime, TimeUtils.StringHour2String(item.getCreatedTime(),TimeUtils.getMonthDayAndTimeFormat()));
        helper.setText(R.id.tvRoom, item.getRoomAddress());
        String visitorName = item.getVisitorName();
        // Names longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF...". A null or
        // empty name is left unchanged.
        if(!TextUtils.isEmpty(visitorName)&&visitorName.length()>6){
            visitorName=visitorName.substring(0,6)+"...";
        }
        helper.setText(R.id.tvNameNumber, visitorName+"  "+item.getVisitorPhoneNo());
        helper.setText(R.id.tvCarNumber, "车牌号："+(TextUtils.isEmpty(item.getVisitorPlateNo())?"无":item.getVisitorPlateNo()));

        // The position is read when the tap happens, not when the row is bound, so it reflects the
        // row's place at that moment.
        helper.setOnClickListener(R.id.tvShare,v -> {
            if (onShareClickInterface != null) {
                onShareClickInterface.onShareClick(v,helper.getLayoutPosition());
            }
        });
        helper.setOnClickListener(R.id.tvAdd,v -> {
            if (onVisitorClickInterface != null) {
                onVisitorClickInterface.onVisitorClick(v,helper.getLayoutPosition());
            }
        });


    }

    public interface OnShareClickInterface{
        void onShareClick(View view,int position);
    }

    public interface OnVisitorClickInterface{
        void onVisitorClick(View view,int position);
    }
}
