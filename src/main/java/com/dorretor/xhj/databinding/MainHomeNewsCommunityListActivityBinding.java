/*
 * Exposes five id-bearing views of main_home_news_community_list_activity as final fields, set
 * once by the subclass constructor. There are only two factories, and both use
 * DataBindingUtil.getDefaultComponent(). inflate builds a new tree through inflateInternal. bind
 * takes an existing tree from the same layout and casts the library's result to this type.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_home_news_community_list_activity: the pull-to-refresh community activity list, its empty placeholder and the location/binding warning.
 */
public abstract class MainHomeNewsCommunityListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvWarning;

  /**
   * The five view parameters run in alphabetical field order, and the subclass's slot numbers 1 to
   * 5 follow that same order.
   */
  protected MainHomeNewsCommunityListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      LinearLayout llWarning,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.llWarning = llWarning;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static MainHomeNewsCommunityListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root. With false, root, if given,
    // lends only its layout parameters.
    return ViewDataBinding.<MainHomeNewsCommunityListActivityBinding>inflateInternal(inflater, R.layout.main_home_news_community_list_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainHomeNewsCommunityListActivityBinding bind(@NonNull View view) {
    return (MainHomeNewsCommunityListActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_news_community_list_activity);
  }
}
