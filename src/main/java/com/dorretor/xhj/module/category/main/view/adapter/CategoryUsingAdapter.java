/*
 * Shows the user's menu list with name and icon, plus a delete icon in edit mode that reports the
 * view and layout position on tap. Through DragMethod it also reorders and removes entries in
 * place. onMove shifts items by adjacent swaps and onSwiped removes one. Both change the list
 * field, which setNewData points at the same list handed to the base adapter.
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
import com.dorretor.xhj.module.category.main.view.widget.DragMethod;

import java.util.Collections;
import java.util.List;

/**
 * 我的应用 适配器
 */
public class CategoryUsingAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements DragMethod {
    private Context context;
    private int count;
    private List<MenuBean> list;
    private OnDeleteClickInterface deleteClickInterface;
    boolean isEditModel = false;
    public CategoryUsingAdapter(Context context, List<MenuBean> list) {
        super(R.layout.category_using_menu_item,list);
        this.context = context;
        // The constructor calls size on the list, so a null list fails here.
        this.count = list.size();
        this.list = list;
    }

    public void setOnDeleteClick(OnDeleteClickInterface deleteClickInterface) {
        this.deleteClickInterface = deleteClickInterface;
    }

    @Override
    public void setNewData(List<MenuBean> data) {
        super.setNewData(data);
        // Keeps the list field on the same list just given to super, so drags and swipes edit the
        // shown data.
        list = data;
        notifyDataSetChanged();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        Log.d("------常用服务",item.getName()+"");
        helper.itemView.setTag(item); // 标记

        helper.setText(R.id.tvMenu, item.getName());
        GlideUtil.loadImage(mContext,item.getIconUrl(), (ImageView) helper.getView(R.id.ivMenu));

        // The delete icon's visibility follows the edit flag on every bind.
        if (isEditModel ) {
            helper.setVisible(R.id.ivDelete, true);
            helper.getView(R.id.ivDelete).setOnClickListener(v -> {
                // The position is read at tap time, so it matches the row after any earlier drag.
                if (deleteClickInterface != null) {
                    deleteClickInterface.onDeleteClick(v,helper.getLayoutPosition());
                }
            });
        } else {
            helper.setVisible(R.id.ivDelete, false);
        }
    }

    public void setDeleteModel(boolean editModel) {
        isEditModel = editModel;
        // Rebinds all rows so delete icons show or hide together.
        notifyDataSetChanged();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        //数据交换
        if (fromPosition < toPosition) {
            // Moving down with adjacent swaps shifts the items in between up by one: from 1 to 3
            // swaps (1,2) then (2,3), so the item ends at 3 and the others move to 1 and 2.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            // Moving up works the other way: from 3 to 1 swaps (3,2) then (2,1), pushing the items
            // in between down.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        //数据更新
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // The position must be within the list, and only that row is removed so the rest keep
        // their order.
        list.remove(position);
        notifyItemRemoved(position); //数据更新
    }

    public interface OnDeleteClickInterface {
        void onDeleteClick(View view,int position);
    }
}
