/*
 * Exposes the three id'd views of mine_housekeeper_activity, one ImageView and two TextViews.
 * Static factories inflate the layout or attach a binding to an existing view. Public overloads
 * fill in DataBindingUtil's default component and hand off to deprecated overloads, which call
 * ViewDataBinding with the fixed layout id.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Holds the views of the mine_housekeeper_activity layout that its screen uses, by id.
 */
public abstract class MineHousekeeperActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHousekeeperHead;

  @NonNull
  public final TextView tvHouseKeeperMobile;

  @NonNull
  public final TextView tvHouseKeeperName;

  /**
   * Stores the views a subclass located; a subclass must pass them in this order: head image,
   * mobile text, name text.
   */
  protected MineHousekeeperActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHousekeeperHead, TextView tvHouseKeeperMobile,
      TextView tvHouseKeeperName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHousekeeperHead = ivHousekeeperHead;
    this.tvHouseKeeperMobile = tvHouseKeeperMobile;
    this.tvHouseKeeperName = tvHouseKeeperName;
  }

  @NonNull
  public static MineHousekeeperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHousekeeperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater attaches the new view only when both a parent and true are given; with a null
    // root, true has nothing to attach to.
    return ViewDataBinding.<MineHousekeeperActivityBinding>inflateInternal(inflater, R.layout.mine_housekeeper_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineHousekeeperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHousekeeperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy; the caller places the binding's root view wherever it belongs.
    return ViewDataBinding.<MineHousekeeperActivityBinding>inflateInternal(inflater, R.layout.mine_housekeeper_activity, null, false, component);
  }

  public static MineHousekeeperActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHousekeeperActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the library resolves for this view and layout id to this type.
    return (MineHousekeeperActivityBinding)bind(component, view, R.layout.mine_housekeeper_activity);
  }
}
