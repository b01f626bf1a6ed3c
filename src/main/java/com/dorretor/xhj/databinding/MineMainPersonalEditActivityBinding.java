/*
 * Gives typed access to five views of mine_main_personal_edit_activity: editText, etCode, the
 * rlVerificationCode RelativeLayout, and the tvCountDown and tvSubmit TextViews. Static factories
 * inflate the layout or bind an existing view. The two public factories pass DataBindingUtil's
 * default component to deprecated overloads that call ViewDataBinding directly.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for the mine_main_personal_edit_activity layout. Each field holds one view from that layout.
 */
public abstract class MineMainPersonalEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final RelativeLayout rlVerificationCode;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Assigns each view to its final field once; a subclass must pass the views in this parameter
   * order.
   */
  protected MineMainPersonalEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, EditText etCode, RelativeLayout rlVerificationCode, TextView tvCountDown, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.etCode = etCode;
    this.rlVerificationCode = rlVerificationCode;
    this.tvCountDown = tvCountDown;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates mine_main_personal_edit_activity; root and
    // attachToRoot decide the parent and attachment as in LayoutInflater.
    return ViewDataBinding.<MineMainPersonalEditActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineMainPersonalEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false, which gives a detached
    // view.
    return ViewDataBinding.<MineMainPersonalEditActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_edit_activity, null, false, component);
  }

  public static MineMainPersonalEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainPersonalEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this view and layout id to this binding type.
    return (MineMainPersonalEditActivityBinding)bind(component, view, R.layout.mine_main_personal_edit_activity);
  }
}
