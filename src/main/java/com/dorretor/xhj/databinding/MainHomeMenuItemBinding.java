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
 * Holds the ivMenu and tvMenu views of the main_home_menu_item layout. Both are set once in the
 * constructor and never reassigned.
 */
public abstract class MainHomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  /**
   * Argument order is ivMenu then tvMenu. Their types differ, so a swap fails the cast rather than
   * silently mixing the views.
   */
  protected MainHomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * params for the item's root view.
   */
  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeMenuItemBinding>inflateInternal(inflater, R.layout.main_home_menu_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the item root's layout_ attributes have no parent to apply them until the view
   * is attached.
   */
  @NonNull
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeMenuItemBinding>inflateInternal(inflater, R.layout.main_home_menu_item, null, false, component);
  }

  /**
   * Only a view inflated from main_home_menu_item can be bound here.
   */
  public static MainHomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static MainHomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed by main_home_menu_item.
    return (MainHomeMenuItemBinding)bind(component, view, R.layout.main_home_menu_item);
  }
}
