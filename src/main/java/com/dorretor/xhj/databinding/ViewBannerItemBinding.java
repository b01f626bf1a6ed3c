/*
 * Declares the binding for the view_banner_item layout, exposing its title and message TextViews.
 * Every static inflate or bind factory resolves to that layout id through ViewDataBinding, and
 * overloads without a component pass DataBindingUtil's default component.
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

public abstract class ViewBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Subclasses pass in views already looked up from the inflated tree, and this constructor only
   * stores them in the public fields.
   */
  protected ViewBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBannerItemBinding>inflateInternal(inflater, R.layout.view_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root stands alone and gets no
    // layout params from a container.
    return ViewDataBinding.<ViewBannerItemBinding>inflateInternal(inflater, R.layout.view_banner_item, null, false, component);
  }

  @NonNull
  public static ViewBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the generic binding result to this
    // type.
    return (ViewBannerItemBinding)bind(component, view, R.layout.view_banner_item);
  }
}
