/*
 * Maps a position on one page to the whole menu list by the offset page * pageSize. getItem,
 * getItemId and the click index all use that same offset, so they always agree.
 */
package com.dorretor.xhj.module.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.MenuBean;

import java.util.List;

/**
 * One page of the home page's menu grid: the menus from page * pageSize on, at most pageSize of
 * them, each its icon and name. A press tells the listener the menu's index in the whole list.
 */
public class MyGridViewAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    private final List<MenuBean> mMenus;
    private final int mPage;
    private final int mPageSize;
    private OnItemClickListener mListener;

    public MyGridViewAdapter(Context context, List<MenuBean> menus, int page, int pageSize) {
        mContext = context;
        mMenus = menus;
        mPage = page;
        mPageSize = pageSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // For 10 menus and pageSize 8, page 0 gives min(8, 10) = 8 items and page 1 gives min(8,
        // 10 - 8) = 2.
        return Math.min(mPageSize, mMenus.size() - mPage * mPageSize);
    }

    @Override
    public Object getItem(int position) {
        return mMenus.get(mPage * mPageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids stay distinct across pages.
        return mPage * mPageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when it is given; the click listener below is set again on every
        // bind, so a recycled view does not keep an earlier index.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.main_home_menu_item, parent, false);
        MenuBean menu = (MenuBean) getItem(position);
        ((TextView) view.findViewById(R.id.tvMenu)).setText(menu.getName());
        GlideUtil.loadCircleImage(mContext, menu.getIconUrl(), view.findViewById(R.id.ivMenu));
        // Captured at each bind; for example page 1, pageSize 8, position 1 reports index 9.
        int index = mPage * mPageSize + position;
        view.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(index);
        });
        return view;
    }
}
