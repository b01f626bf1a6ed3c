package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for the mine_setting_msg_activity layout. Each field holds one view from that layout.
 */
public abstract class MineSettingMsgActivityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat msgSwitchSc;

  protected MineSettingMsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat msgSwitchSc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgSwitchSc = msgSwitchSc;
  }

  @NonNull
  public static MineSettingMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingMsgActivityBinding>inflateInternal(inflater, R.layout.mine_setting_msg_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineSettingMsgActivityBinding>inflateInternal(inflater, R.layout.mine_setting_msg_activity, null, false, component);
  }

  public static MineSettingMsgActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingMsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingMsgActivityBinding)bind(component, view, R.layout.mine_setting_msg_activity);
  }
}
