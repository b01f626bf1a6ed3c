/*
 * Declares the three TextViews of the main_maintain_activity layout as public final fields, with
 * static ways to get a binding for them. inflate builds new views from the layout, and bind wraps
 * a view tree that is already built. Each overload without a component gets DataBindingUtil's
 * default component and hands off to an overload that takes one. That overload passes
 * R.layout.main_maintain_activity to ViewDataBinding. A concrete subclass fills the fields through
 * the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Holds the views of the main_maintain_activity layout that its screen uses, by id.
 */
public abstract class MainMaintainActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBack;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the
   * subclass shown passes 0.
   */
  protected MainMaintainActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvTitle, TextView tvToBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToBack = tvToBack;
  }

  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless the app has set a default component with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainMaintainActivityBinding>inflateInternal(inflater, R.layout.main_maintain_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MainMaintainActivityBinding>inflateInternal(inflater, R.layout.main_maintain_activity, null, false, component);
  }

  public static MainMaintainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMaintainActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Does not inflate; it wraps views already inflated from main_maintain_activity and casts the
    // result to this type.
    return (MainMaintainActivityBinding)bind(component, view, R.layout.main_maintain_activity);
  }
}
