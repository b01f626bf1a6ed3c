/*
 * Holds typed references to four views of the main_home_house_change_tips_activity layout: one
 * ImageView and three TextViews. It also offers static ways to obtain them. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with that layout id. Each bind overload reaches the base
 * class lookup for the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor.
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

public abstract class MainHomeHouseChangeTipsActivityBinding extends ViewDataBinding {
  /**
   * The fields are final and assigned only in the constructor, so they keep referring to the same
   * views.
   */
  @NonNull
  public final ImageView ivHouse;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvRebind;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass passes tvBackHome
   * before tvRebind even though their slots are 4 and 3, so the two TextViews are easy to swap by
   * mistake.
   */
  protected MainHomeHouseChangeTipsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHouse, TextView tvAddress, TextView tvBackHome,
      TextView tvRebind) {
    // The local field count goes to the base class; the subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHouse = ivHouse;
    this.tvAddress = tvAddress;
    this.tvBackHome = tvBackHome;
    this.tvRebind = tvRebind;
  }

  /**
   * Adds the default component and delegates.
   */
  @NonNull
  public static MainHomeHouseChangeTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeHouseChangeTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. Following LayoutInflater, attachToRoot decides
    // whether the new view joins root or only takes layout parameters from it.
    return ViewDataBinding.<MainHomeHouseChangeTipsActivityBinding>inflateInternal(inflater, R.layout.main_home_house_change_tips_activity, root, attachToRoot, component);
  }

  /**
   * Parentless form: no container supplies layout parameters.
   */
  @NonNull
  public static MainHomeHouseChangeTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeHouseChangeTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach matches the one-argument overload.
    return ViewDataBinding.<MainHomeHouseChangeTipsActivityBinding>inflateInternal(inflater, R.layout.main_home_house_change_tips_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static MainHomeHouseChangeTipsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static MainHomeHouseChangeTipsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id producing an instance of this type.
    return (MainHomeHouseChangeTipsActivityBinding)bind(component, view, R.layout.main_home_house_change_tips_activity);
  }
}
