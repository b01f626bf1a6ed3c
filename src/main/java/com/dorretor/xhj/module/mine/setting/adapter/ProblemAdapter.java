/*
 * Binds each ProblemBean to a row of the mine_setting_problem_item layout. It shows the title and
 * stores the bean as the row view's tag, so a click handler can get the item back from the view.
 */
package com.dorretor.xhj.module.mine.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.communal.bean.ProblemBean;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {
    private Context context;
    private int count;

    public ProblemAdapter(Context context, List<ProblemBean> data) {
        super(R.layout.mine_setting_problem_item, data);
        this.context = context;
        // data is dereferenced here, so it must not be null.
        this.count = data.size();
    }

    public void setListCount(int listCount) {
        this.count = listCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        // The tag is replaced on each bind, so a recycled row always carries the bean it currently
        // shows.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvProblemTitle, item.getTitle());

    }

}
