/*
 * Shows the points records as rows of a library quick adapter; each row shows the record's source
 * name, creation time and points count.
 */
package com.dorretor.xhj.module.mine.integral;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.mine.integral.bean.IntergralListBean;

/**
 * The points records: where they came from, when, and how many points.
 */
public class IntergalRecordAdapter extends BaseQuickAdapter<IntergralListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public IntergalRecordAdapter(Context context) {
        // No list is passed here, so the adapter starts with no rows.
        super(R.layout.intergal_record_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntergralListBean.ListBean item) {
        helper.setText(R.id.tvName, item.getSourceName());
        helper.setText(R.id.tvTime, item.getCreateTime());
        // The points are turned into text first, so setText shows the digits; its int overload
        // would treat a number as a string resource id.
        helper.setText(R.id.tvNum, String.valueOf(item.getIntegral()));
    }
}
