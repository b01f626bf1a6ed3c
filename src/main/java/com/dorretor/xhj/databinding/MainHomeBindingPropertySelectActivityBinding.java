/*
 * Declares final, typed references to seven views of the property-select layout, plus static
 * factories that create or find the binding. The three-argument inflate, the one-argument inflate
 * and the one-argument bind each pass DataBindingUtil's default component to a deprecated overload
 * taking an explicit component. Those overloads call ViewDataBinding.inflateInternal or bind with
 * this layout's id, and the generated subclass fills the fields.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

/**
 * Holds the views of the main_home_binding_property_select_activity layout that its screen uses, by id.
 */
public abstract class MainHomeBindingPropertySelectActivityBinding extends ViewDataBinding {
  /**
   * An EditText, so the view with this id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * rvBuild, rvHouse and rvRoom are all RecyclerViews; the layout must give each id that type.
   */
  @NonNull
  public final RecyclerView rvBuild;

  @NonNull
  public final RecyclerView rvHouse;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView tvFinalAddress;

  @NonNull
  public final TextView tvSelectHint;

  /**
   * Called by the generated subclass with views already found in the inflated tree; each field is
   * set once here and never reassigned.
   */
  protected MainHomeBindingPropertySelectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, RecyclerView rvBuild, RecyclerView rvHouse, RecyclerView rvRoom, LinearLayout searchLayout, TextView tvFinalAddress, TextView tvSelectHint) {
    // localFieldCount is the count of observable slots ViewDataBinding keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvBuild = rvBuild;
    this.rvHouse = rvHouse;
    this.rvRoom = rvRoom;
    this.searchLayout = searchLayout;
    this.tvFinalAddress = tvFinalAddress;
    this.tvSelectHint = tvSelectHint;
  }

  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root the new view is added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<MainHomeBindingPropertySelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_select_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingPropertySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the root view take effect only once it is
    // added to a container.
    return ViewDataBinding.<MainHomeBindingPropertySelectActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_select_activity, null, false, component);
  }

  public static MainHomeBindingPropertySelectActivityBinding bind(@NonNull View view) {
    // view must be the root of this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingPropertySelectActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding found or created for view is cast to this type, which holds only when view came
    // from this layout.
    return (MainHomeBindingPropertySelectActivityBinding)bind(component, view, R.layout.main_home_binding_property_select_activity);
  }
}
