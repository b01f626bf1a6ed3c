/*
 * Declares typed view fields for the main_home_binding_property_verification_activity layout and
 * the static ways to get an instance. inflate builds a new view tree from that layout, and bind
 * wraps a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. Those route through
 * the library's inflateInternal or bind with this layout id. The fields are final and are filled
 * once by the subclass constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Holds the views of the main_home_binding_property_verification_activity layout that its screen uses, by id.
 */
public abstract class MainHomeBindingPropertyVerificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView tvBindSubmit;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvVerificationSubHint;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass in this
   * package passes 0.
   */
  protected MainHomeBindingPropertyVerificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etMobile, TextView tvBindSubmit, TextView tvCountDown, TextView tvVerificationSubHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.tvBindSubmit = tvBindSubmit;
    this.tvCountDown = tvCountDown;
    this.tvVerificationSubHint = tvVerificationSubHint;
  }

  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<MainHomeBindingPropertyVerificationActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_verification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingPropertyVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is not attached anywhere and gets no
    // parent layout parameters.
    return ViewDataBinding.<MainHomeBindingPropertyVerificationActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_property_verification_activity, null, false, component);
  }

  public static MainHomeBindingPropertyVerificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingPropertyVerificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout; the cast narrows the library's result to this
    // type.
    return (MainHomeBindingPropertyVerificationActivityBinding)bind(component, view, R.layout.main_home_binding_property_verification_activity);
  }
}
