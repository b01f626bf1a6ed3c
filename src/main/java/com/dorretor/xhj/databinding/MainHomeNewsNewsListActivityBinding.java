/*
 * Exposes the empty-state layout, list and refresh layout of main_home_news_news_list_activity as
 * final fields, set once by the subclass. There are two factories, both with
 * DataBindingUtil.getDefaultComponent(). inflate builds that layout's tree through
 * inflateInternal, and bind wraps an existing one.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_home_news_news_list_activity: the pull-to-refresh news list and its empty placeholder.
 */
public abstract class MainHomeNewsNewsListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters come in llEmpty, recyclerView, refreshLayout order. That differs from the
   * subclass's slot numbering, so the subclass passes slots 3, 2, 1.
   */
  protected MainHomeNewsNewsListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MainHomeNewsNewsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeNewsNewsListActivityBinding>inflateInternal(inflater, R.layout.main_home_news_news_list_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainHomeNewsNewsListActivityBinding bind(@NonNull View view) {
    // Casts the library's result to this type; the view must be from this layout.
    return (MainHomeNewsNewsListActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_news_news_list_activity);
  }
}
