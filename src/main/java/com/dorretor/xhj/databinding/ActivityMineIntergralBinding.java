/*
 * Gives typed access to the eight views with ids in the activity_mine_intergral layout, filled
 * once by a subclass constructor. Callers get an instance in one of two ways: they inflate the
 * layout through an inflate overload, or they bind a root that already holds it through bind. The
 * overloads without a component argument pass DataBindingUtil's default component to the ones that
 * take it.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for the activity_mine_intergral layout. Each field holds one view from that layout.
 */
public abstract class ActivityMineIntergralBinding extends ViewDataBinding {
  @NonNull
  public final TextView gainjifen;

  @NonNull
  public final TextView jifenGive;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final LinearLayout liTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNull;

  @NonNull
  public final TextView tvCur;

  /**
   * The views arrive from the subclass in parameter order and are stored in final fields, so they
   * never change after construction; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityMineIntergralBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gainjifen, TextView jifenGive, LinearLayout li, LinearLayout liTop, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlNull, TextView tvCur) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gainjifen = gainjifen;
    this.jifenGive = jifenGive;
    this.li = li;
    this.liTop = liTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlNull = rlNull;
    this.tvCur = tvCur;
  }

  @NonNull
  public static ActivityMineIntergralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; either way the binding for the
    // layout's root view is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineIntergralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineIntergralBinding>inflateInternal(inflater, R.layout.activity_mine_intergral, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityMineIntergralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineIntergralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineIntergralBinding>inflateInternal(inflater, R.layout.activity_mine_intergral, null, false, component);
  }

  public static ActivityMineIntergralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineIntergralBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout and casts the result to this type.
    return (ActivityMineIntergralBinding)bind(component, view, R.layout.activity_mine_intergral);
  }
}
