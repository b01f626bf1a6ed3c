/*
 * Offers inflate and bind for main_home_news_news_detail_activity, both with
 * DataBindingUtil.getDefaultComponent(). There are no view fields, because none of the layout's
 * views is mapped by id.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_home_news_news_detail_activity: a news item in detail (the screen names none of its views).
 */
public abstract class MainHomeNewsNewsDetailActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed through unchanged; the subclass in this package gives 0.
   */
  protected MainHomeNewsNewsDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainHomeNewsNewsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeNewsNewsDetailActivityBinding>inflateInternal(inflater, R.layout.main_home_news_news_detail_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainHomeNewsNewsDetailActivityBinding bind(@NonNull View view) {
    // The view must come from this layout; the library's result is cast to this type.
    return (MainHomeNewsNewsDetailActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_news_news_detail_activity);
  }
}
