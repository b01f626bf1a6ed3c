/*
 * Declares the abstract binding for R.layout.mine_record_server_record_fragment, exposing its
 * LinearLayout, RecyclerView and SmartRefreshLayout as final fields set once in the protected
 * constructor. The static inflate methods build a new view tree and its binding through
 * ViewDataBinding.inflateInternal, and bind returns the binding for a view already inflated from
 * that layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for the mine_record_server_record_fragment layout. Each field holds one view from that layout.
 */
public abstract class MineRecordServerRecordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments come in field order; MineRecordServerRecordFragmentBindingImpl supplies them from
   * its slot array and passes 0 for _localFieldCount.
   */
  protected MineRecordServerRecordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MineRecordServerRecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the new root that parent's layout parameters
    // without adding it; true also adds it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineRecordServerRecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineRecordServerRecordFragmentBinding>inflateInternal(inflater, R.layout.mine_record_server_record_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineRecordServerRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineRecordServerRecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root gets no layout parameters from a container.
    return ViewDataBinding.<MineRecordServerRecordFragmentBinding>inflateInternal(inflater, R.layout.mine_record_server_record_fragment, null, false, component);
  }

  public static MineRecordServerRecordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineRecordServerRecordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the cast then yields this type.
    return (MineRecordServerRecordFragmentBinding)bind(component, view, R.layout.mine_record_server_record_fragment);
  }
}
