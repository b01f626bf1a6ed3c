/*
 * Gives typed access to the three id-bearing views of main_home_message_list_activity: the
 * empty-state LinearLayout, the RecyclerView and the SmartRefreshLayout. inflate creates a fresh
 * tree from that layout, and bind attaches to a tree that was already inflated from it. The short
 * overloads fill in DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which
 * call the library's inflateInternal or bind with this layout's id. Field values come from the
 * subclass constructor and never change.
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
 * Binding for the main_home_message_list_activity layout. Each field holds one view from that layout.
 */
public abstract class MainHomeMessageListActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow the field order llEmpty, recyclerView, refreshLayout. The subclass must pass
   * its slots in that order, not by slot number.
   */
  protected MainHomeMessageListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters for the
    // new tree's top view.
    return ViewDataBinding.<MainHomeMessageListActivityBinding>inflateInternal(inflater, R.layout.main_home_message_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeMessageListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the top view gets no layout parameters from one until it is added
    // somewhere.
    return ViewDataBinding.<MainHomeMessageListActivityBinding>inflateInternal(inflater, R.layout.main_home_message_list_activity, null, false, component);
  }

  public static MainHomeMessageListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeMessageListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainHomeMessageListActivityBinding)bind(component, view, R.layout.main_home_message_list_activity);
  }
}
