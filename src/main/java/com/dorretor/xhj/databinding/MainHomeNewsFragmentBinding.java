/*
 * Declares the two id-bearing views of main_home_news_fragment as final fields. inflate creates
 * the tree from that layout, and bind wraps a tree already inflated from it; both use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_home_news_fragment: one home news tab: its list and the empty placeholder.
 */
public abstract class MainHomeNewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView newRecyclerView;

  /**
   * The subclass passes the views in llEmpty, newRecyclerView order, matching its slots 1 and 2.
   */
  protected MainHomeNewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      RecyclerView newRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.newRecyclerView = newRecyclerView;
  }

  @NonNull
  public static MainHomeNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and root given, root only supplies layout parameters.
    return ViewDataBinding.<MainHomeNewsFragmentBinding>inflateInternal(inflater, R.layout.main_home_news_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainHomeNewsFragmentBinding bind(@NonNull View view) {
    return (MainHomeNewsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_news_fragment);
  }
}
