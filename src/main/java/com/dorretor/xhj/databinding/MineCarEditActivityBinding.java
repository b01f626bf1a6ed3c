/*
 * Gives typed references to the five id'd views of mine_car_edit_activity, among them a
 * CustomKeyboardView. Static factories either inflate that layout or bind a view already inflated
 * from it. Two public overloads supply DataBindingUtil's default component and delegate to
 * deprecated overloads that take an explicit component and call ViewDataBinding's inflateInternal
 * or bind.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.dorretor.xhj.common.widget.keyboard.CustomKeyboardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for the mine_car_edit_activity layout. Each field holds one view from that layout.
 */
public abstract class MineCarEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomKeyboardView customKeyboardHphm;

  @NonNull
  public final EditText etCarBrand;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final TextView tvSave;

  protected MineCarEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomKeyboardView customKeyboardHphm, EditText etCarBrand, EditText etCarModel, EditText etCarNumber, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customKeyboardHphm = customKeyboardHphm;
    this.etCarBrand = etCarBrand;
    this.etCarModel = etCarModel;
    this.etCarNumber = etCarNumber;
    this.tvSave = tvSave;
  }

  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.mine_car_edit_activity under the given parent; attachToRoot decides
    // whether the new view is added to that parent or only takes its layout parameters.
    return ViewDataBinding.<MineCarEditActivityBinding>inflateInternal(inflater, R.layout.mine_car_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCarEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached hierarchy whose root layout attributes have no
    // parent to resolve against.
    return ViewDataBinding.<MineCarEditActivityBinding>inflateInternal(inflater, R.layout.mine_car_edit_activity, null, false, component);
  }

  public static MineCarEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCarEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library resolves for this view and layout id is of this
    // class.
    return (MineCarEditActivityBinding)bind(component, view, R.layout.mine_car_edit_activity);
  }
}
