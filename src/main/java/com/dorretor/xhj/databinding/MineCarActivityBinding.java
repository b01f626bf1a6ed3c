/*
 * Gives typed access to the two id'd views of the mine_car_activity layout. Static factories
 * create a binding either by inflating that layout or by wrapping a view already inflated from it.
 * The non-deprecated factories each forward to a deprecated overload with DataBindingUtil's
 * default component, and those overloads do the work through ViewDataBinding.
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
 * Binding for the mine_car_activity layout. Each field holds one view from that layout.
 */
public abstract class MineCarActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a subclass can call this; it passes the views it found, and the fields keep them for the
   * binding's lifetime.
   */
  protected MineCarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDataEmpty, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDataEmpty = llDataEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it; with true it is added.
    return ViewDataBinding.<MineCarActivityBinding>inflateInternal(inflater, R.layout.mine_car_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one, and the caller
    // must attach the view itself.
    return ViewDataBinding.<MineCarActivityBinding>inflateInternal(inflater, R.layout.mine_car_activity, null, false, component);
  }

  public static MineCarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCarActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library returns for this view and layout id is of this
    // class.
    return (MineCarActivityBinding)bind(component, view, R.layout.mine_car_activity);
  }
}
