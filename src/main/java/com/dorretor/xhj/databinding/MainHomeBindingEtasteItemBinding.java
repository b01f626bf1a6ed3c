/*
 * Declares the binding type for an item layout that holds a name label and a separator view.
 * Static factories inflate the layout or bind a view already inflated from it. Overloads without a
 * component forward to the deprecated ones, using DataBindingUtil's default component.
 */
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

public abstract class MainHomeBindingEtasteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Takes the two views already cast by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected MainHomeBindingEtasteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingEtasteItemBinding>inflateInternal(inflater, R.layout.main_home_binding_etaste_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the item's root are dropped until it
   * is added to a container.
   */
  @NonNull
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingEtasteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingEtasteItemBinding>inflateInternal(inflater, R.layout.main_home_binding_etaste_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static MainHomeBindingEtasteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingEtasteItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeBindingEtasteItemBinding)bind(component, view, R.layout.main_home_binding_etaste_item);
  }
}
