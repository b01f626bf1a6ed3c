/*
 * Lists life-service MenuBean entries, each showing a name and an icon loaded with GlideUtil. An
 * add icon appears only in add mode. Tapping it reports the view and the row's layout position to
 * the callback set with setOnAddClick.
 */
package com.dorretor.xhj.module.category.main.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * 物业生活服务
 */
public class CategoryPropertyLifeServicesAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    private Context context;
    private int count;
    private List<MenuBean> list;
    private OnAddClickInterface addClickInterface;
    boolean isAddModel = false;
    public CategoryPropertyLifeServicesAdapter(Context context, List<MenuBean> list) {
        super(R.layout.category_system_menu_item,list);
        this.context = context;
        // Reads the size at once, so the list passed in must not be null.
        this.count = list.size();
        this.list = list;
    }

    public void setOnAddClick(OnAddClickInterface addClickInterface) {
        this.addClickInterface = addClickInterface;
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        Log.d("------生活服务",item.getName()+"");
        // Tags the row's view with its MenuBean so code holding only the view can find the item.
        helper.itemView.setTag(item); // 标记

        helper.setText(R.id.tvMenu, item.getName());
        GlideUtil.loadImage(mContext,item.getIconUrl(), (ImageView) helper.getView(R.id.ivMenu));

        // The add icon's visibility follows the mode flag on every bind, so rows rebound after
        // setAddModel match the new mode.
        if (isAddModel ) {
            helper.setVisible(R.id.ivAdd, true);
            // The listener is replaced on every bind, and the position is read when tapped, so it
            // reflects the row's current place.
            helper.getView(R.id.ivAdd).setOnClickListener(v -> {
                if (addClickInterface != null) {
                    addClickInterface.onAddMenuClick(v,helper.getLayoutPosition());
                }
            });
        } else {
            helper.setVisible(R.id.ivAdd, false);
        }
    }

    public void setAddModel(boolean addModel) {
        isAddModel = addModel;
        // Rebinds all rows so each visible add icon appears or disappears at once.
        notifyDataSetChanged();
    }

    public interface OnAddClickInterface {
        void onAddMenuClick(View view, int position);
    }
}
