/*
 * Shows menus grouped into sections. Header rows use the title layout and show the section's
 * header text. Item rows take their MenuBean from the section bean and show its name and icon. In
 * add mode item rows show an add icon whose tap reports the view and layout position to the
 * registered callback.
 */
package com.dorretor.xhj.module.category.main.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.main.bean.CategorySectionBean;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * 分组菜单适配器
 */
public class CategorySystemAdapter extends BaseSectionQuickAdapter<CategorySectionBean, BaseViewHolder> {
    private Context context;
    private int count;
    private List<CategorySectionBean> list;
    private OnAddClickInterface addClickInterface;
    boolean isAddModel = false;
    public CategorySystemAdapter(Context context, List<CategorySectionBean> list) {
        super(R.layout.category_system_menu_item,R.layout.category_system_title_item,list);
        this.context = context;
        // Here the size counts headers and items together, and a null list fails at this call.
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
    protected void convertHead(BaseViewHolder helper, CategorySectionBean item) {
        // Header rows only set the title text and get no tag or click handling.
        helper.setText(R.id.tvClassName,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySectionBean item) {
        helper.itemView.setTag(item); // 标记

        // Item rows read the menu from the section bean's t field, so an item row must carry a
        // MenuBean there.
        MenuBean menu = item.t;
        helper.setText(R.id.tvMenu, menu.getName());
        GlideUtil.loadImage(mContext,menu.getIconUrl(), (ImageView) helper.getView(R.id.ivMenu));

        if (isAddModel ) {
            helper.setVisible(R.id.ivAdd, true);
            helper.getView(R.id.ivAdd).setOnClickListener(v -> {
                if (addClickInterface != null) {
                    // The position counts header rows too: with one header followed by two menus,
                    // the first menu reports position 1.
                    addClickInterface.onAddMenuClick(v,helper.getLayoutPosition());
                }
            });
        } else {
            helper.setVisible(R.id.ivAdd, false);
        }
    }

    public void setAddModel(boolean addModel) {
        isAddModel = addModel;
        // Rebinds all rows so every item row's add icon follows the new mode.
        notifyDataSetChanged();
    }

    public interface OnAddClickInterface {
        void onAddMenuClick(View view,int position);
    }
}
