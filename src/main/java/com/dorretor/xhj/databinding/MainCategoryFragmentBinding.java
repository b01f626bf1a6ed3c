/*
 * Gives typed access to the category RecyclerView and static helpers that either inflate
 * main_category_fragment or attach to an already inflated copy, both through the default binding
 * component.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_category_fragment: the service menu list (the voice tab shows the same layout empty).
 */
public abstract class MainCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Called by the generated subclass, which passes the RecyclerView it found in the inflated tree.
   */
  protected MainCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static MainCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<MainCategoryFragmentBinding>inflateInternal(inflater, R.layout.main_category_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainCategoryFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a main_category_fragment layout; the binding found for it is
    // cast to this type.
    return (MainCategoryFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_category_fragment);
  }
}
