/*
 * Fills each face-member row with the live-type name and member name, and switches between two
 * views by the member's face flag. The base adapter calls convert for each visible row of the list
 * passed in.
 */
package com.dorretor.xhj.module.category.smart.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;

import java.util.List;

public class FaceMemberAdapter extends BaseQuickAdapter<FaceMemberBean, BaseViewHolder> {
    private Context context;
    private int count;
    private final int LIVE_OWNER=0;
    private final int LIVE_FAMILY =1;

    public FaceMemberAdapter(Context context, List<FaceMemberBean> data) {
        super(R.layout.main_category_smart_face_list_item, data);
        this.context = context;
        this.count=data.size();
    }

    public void setListCount(int count) {
        this.count=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMemberBean item) {
        helper.itemView.setTag(item);

        helper.setText(R.id.tvLiveTypeName, item.getLiveType());
        helper.setText(R.id.tvName, item.getName());
        // The two views are exclusive. A true flag shows llUnSetup and hides tvSetup, and false
        // does the reverse. Both are set on every bind because recycled rows keep the previous
        // item's visibility.
        if(item.isSetFaceOpen()){
            helper.setVisible(R.id.llUnSetup,true);
            helper.setVisible(R.id.tvSetup,false);
        }else{
            helper.setVisible(R.id.llUnSetup,false);
            helper.setVisible(R.id.tvSetup,true);
        }


    }

}
