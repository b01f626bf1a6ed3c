/*
 * Declares the abstract binding that callers hold for R.layout.mine_record_server_record_activity,
 * with its LinearLayout, TabLayout and ViewPager2 fixed in the protected constructor. Each static
 * inflate and bind method ends in ViewDataBinding, which creates or finds the concrete binding for
 * that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for the mine_record_server_record_activity layout. Each field holds one view from that layout.
 */
public abstract class MineRecordServerRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The views arrive in field order, and _localFieldCount goes to ViewDataBinding as is;
   * MineRecordServerRecordActivityBindingImpl passes 0.
   */
  protected MineRecordServerRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, TabLayout tabLayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineRecordServerRecordActivityBinding>inflateInternal(inflater, R.layout.mine_record_server_record_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false, so the returned tree is detached.
    return ViewDataBinding.<MineRecordServerRecordActivityBinding>inflateInternal(inflater, R.layout.mine_record_server_record_activity, null, false, component);
  }

  public static MineRecordServerRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineRecordServerRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, so that the binding found for it
    // is of this type.
    return (MineRecordServerRecordActivityBinding)bind(component, view, R.layout.mine_record_server_record_activity);
  }
}
