/*
 * Declares the estate selection screen's binding type, which holds fourteen views as final fields.
 * Static factories either inflate the layout or wrap a view already inflated from it. Each factory
 * without a component argument gets the default component from DataBindingUtil and forwards to its
 * deprecated overload, which passes the layout resource to the data binding library. A subclass
 * fills the fields through the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.widget.ClearEditText;

public abstract class MainHomeBindingEstateSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llCityData;

  @NonNull
  public final LinearLayout llCityDataEmpty;

  @NonNull
  public final LinearLayout llSearchDataEmpty;

  @NonNull
  public final RecyclerView recyclerViewCityData;

  @NonNull
  public final RecyclerView recyclerViewSearchData;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchData;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Views arrive already cast, in the alphabetical order of the fields. _localFieldCount tells the
   * base class how many observable fields to track; the subclass shown passes 0.
   */
  protected MainHomeBindingEstateSelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, ClearEditText etSearch, ImageView ivRefresh,
      LinearLayout llCity, LinearLayout llCityData, LinearLayout llCityDataEmpty,
      LinearLayout llSearchDataEmpty, RecyclerView recyclerViewCityData,
      RecyclerView recyclerViewSearchData, RelativeLayout rlSearch, RelativeLayout rlSearchData,
      TextView tvCurrentCity, TextView tvRefresh, TextView tvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.ivRefresh = ivRefresh;
    this.llCity = llCity;
    this.llCityData = llCityData;
    this.llCityDataEmpty = llCityDataEmpty;
    this.llSearchDataEmpty = llSearchDataEmpty;
    this.recyclerViewCityData = recyclerViewCityData;
    this.recyclerViewSearchData = recyclerViewSearchData;
    this.rlSearch = rlSearch;
    this.rlSearchData = rlSearchData;
    this.tvCurrentCity = tvCurrentCity;
    this.tvRefresh = tvRefresh;
    this.tvSwitch = tvSwitch;
  }

  /**
   * When attachToRoot is true the layout is added to root. Otherwise root, if given, only supplies
   * layout parameters, and the returned binding's root stays detached.
   */
  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared by both three-argument paths; component may be null, and the explicit type argument
   * only fixes the returned binding type.
   */
  @NonNull
  @Deprecated
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingEstateSelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_estate_select_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingEstateSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingEstateSelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_estate_select_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, instead of
   * inflating a new one.
   */
  public static MainHomeBindingEstateSelectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingEstateSelectActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeBindingEstateSelectActivityBinding)bind(component, view, R.layout.main_home_binding_estate_select_activity);
  }
}
