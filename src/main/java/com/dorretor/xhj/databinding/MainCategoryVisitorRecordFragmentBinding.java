/*
 * Declares typed, final references to three views of the visitor-record list layout, each assigned
 * once by the generated subclass's constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.main_category_visitor_record_fragment that VisitorListFragment uses: the refreshable list and its empty view.
 */
public abstract class MainCategoryVisitorRecordFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Typed as SmartRefreshLayout, so the layout view with this id must be that library class or a
     * subclass.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * localFieldCount sets how many observable slots ViewDataBinding keeps; the subclass shown
     * passes 0.
     */
    protected MainCategoryVisitorRecordFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout llEmpty,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
