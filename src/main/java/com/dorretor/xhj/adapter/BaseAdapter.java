package com.dorretor.xhj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adds nothing to BaseQuickAdapter. K must be BaseViewHolder or a subclass so the library can
 * create and bind holders.
 */
public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial item data.
     */
    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
