/*
 * Binds MenuBean items to the menu item layout, showing each name and loading its icon as a circle
 * through GlideUtil, except at position count - 1, which gets a fixed local "more" icon. count
 * starts at the initial list size and has to be updated with setListCount whenever the data is
 * replaced.
 */
package com.dorretor.xhj.module.home.main.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    private int count;
    private Context context;

    public HomeMenuAdapter(Context context, List<MenuBean> data) {
        super(R.layout.main_home_menu_item, data);
        this.context = context;
        this.count = data.size();
    }

    /**
     * Call after replacing the data; otherwise the "more" icon stays on the old last position.
     */
    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        // Storing the bean on the item view lets click listeners recover it with getTag.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvMenu,item.getName());

        // the last item is always the "more" entry
        if (helper.getLayoutPosition() == count - 1) {
            helper.setImageResource(R.id.ivMenu, R.mipmap.main_home_menu_more);
        } else {
            GlideUtil.loadCircleImage(context,item.getIconUrl(),helper.getView(R.id.ivMenu));
        }
    }
}
