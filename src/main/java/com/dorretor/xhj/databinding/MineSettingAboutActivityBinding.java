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

/**
 * Binding for the mine_setting_about_activity layout. Each field holds one view from that layout.
 */
public abstract class MineSettingAboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView beianTv;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  protected MineSettingAboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView beianTv, TextView tvPrivacy, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beianTv = beianTv;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingAboutActivityBinding>inflateInternal(inflater, R.layout.mine_setting_about_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineSettingAboutActivityBinding>inflateInternal(inflater, R.layout.mine_setting_about_activity, null, false, component);
  }

  public static MineSettingAboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingAboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingAboutActivityBinding)bind(component, view, R.layout.mine_setting_about_activity);
  }
}
