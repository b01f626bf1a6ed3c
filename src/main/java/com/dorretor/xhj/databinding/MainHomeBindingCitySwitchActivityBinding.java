/*
 * Gives typed access to the views of the city-switch layout,
 * main_home_binding_city_switch_activity: the search box and cancel button, the city list with its
 * letter side bar and bubble, the search result list, and the two empty-state layouts. The inflate
 * methods build the view tree from that layout, and the bind methods wrap a tree that already
 * exists. The overloads without a component pass DataBindingUtil's default one. Each view field is
 * final and is set once, in the constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorretor.xhj.common.widget.letterbar.LetterSideBar;

public abstract class MainHomeBindingCitySwitchActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LetterSideBar letterSideBar;

  @NonNull
  public final LinearLayout llCityDataEmpty;

  @NonNull
  public final LinearLayout llSearchDataEmpty;

  @NonNull
  public final RecyclerView recyclerViewCityData;

  @NonNull
  public final RecyclerView recyclerViewSearchData;

  @NonNull
  public final RelativeLayout rlCityData;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchModel;

  @NonNull
  public final TextView tvBubble;

  protected MainHomeBindingCitySwitchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, ClearEditText etSearch, LetterSideBar letterSideBar, LinearLayout llCityDataEmpty, LinearLayout llSearchDataEmpty, RecyclerView recyclerViewCityData, RecyclerView recyclerViewSearchData, RelativeLayout rlCityData, RelativeLayout rlSearch, RelativeLayout rlSearchModel, TextView tvBubble) {
    // The views arrive already found in the inflated tree. The base class keeps the component and
    // the root, and _localFieldCount tells it how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.letterSideBar = letterSideBar;
    this.llCityDataEmpty = llCityDataEmpty;
    this.llSearchDataEmpty = llSearchDataEmpty;
    this.recyclerViewCityData = recyclerViewCityData;
    this.recyclerViewSearchData = recyclerViewSearchData;
    this.rlCityData = rlCityData;
    this.rlSearch = rlSearch;
    this.rlSearchModel = rlSearchModel;
    this.tvBubble = tvBubble;
  }

  /**
   * When root is non-null and attachToRoot is true, the new tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingCitySwitchActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_city_switch_activity, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the tree is never attached. The root element's layout params
   * are not checked against a parent.
   */
  @NonNull
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingCitySwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingCitySwitchActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_city_switch_activity, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the two-argument form
   * casts the result to this binding type.
   */
  public static MainHomeBindingCitySwitchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingCitySwitchActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeBindingCitySwitchActivityBinding)bind(component, view, R.layout.main_home_binding_city_switch_activity);
  }
}
