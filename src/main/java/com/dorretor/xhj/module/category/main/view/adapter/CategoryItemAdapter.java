/*
 * Shows each top-level MenuBean as a titled row holding a nested RecyclerView of its children,
 * drawn by CategoryUsingAdapter. A tap on a child reaches the single OnRvItemClickListener set
 * through setClickListener.
 */
package com.dorretor.xhj.module.category.main.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    /**
     * The listener is read when a tap happens, so one set after binding still receives clicks.
     */
    private OnRvItemClickListener mClickListener = null; // 单击事件

    public CategoryItemAdapter(List<MenuBean> data) {
        super(R.layout.item_category_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item) {
        holder.itemView.setTag(item); // 标记
        holder.setText(R.id.categoryTypeTv, item.getName());

        RecyclerView rvMenuList = holder.getView(R.id.menuListRv);
        // Each bind builds a fresh nested adapter, so a recycled row never shows a previous
        // group's children.
        CategoryUsingAdapter mUsingAdapter = new CategoryUsingAdapter(mContext, new ArrayList<>());
        mUsingAdapter.bindToRecyclerView(rvMenuList);

        int count = 0;
        // This count feeds only the log line below.
        if (item.getChildren() != null) {
            count = item.getChildren().size();
        }
        Logger.t(TAG).i("item: " + item.getName() + ", count: " + count + ", " + item.getChildren());
        // A null or empty child list hides the nested list; for example, a group with zero
        // children shows only its title.
        if (item.getChildren() == null || item.getChildren().isEmpty()) {
            rvMenuList.setVisibility(View.GONE);
        } else {
            rvMenuList.setVisibility(View.VISIBLE);

            // The click handler is attached only when there are children to click.
            mUsingAdapter.setNewData(item.getChildren());
            mUsingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mClickListener != null) {
                        // The position is within the nested adapter, so the item is looked up
                        // there and not in this adapter.
                        MenuBean item = mUsingAdapter.getItem(position);
                        mClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public void setClickListener(OnRvItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnRvItemClickListener {
        void onItemClick(MenuBean item);
    }
}
