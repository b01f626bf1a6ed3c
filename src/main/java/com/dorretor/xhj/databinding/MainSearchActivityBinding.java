/*
 * Holds the search screen's five views as public final fields. It gives two static entry points:
 * inflate builds the views from main_search_activity, and bind wraps a view tree already built
 * from it. Both use DataBindingUtil's default component and call ViewDataBinding directly. No
 * overload takes a component or leaves out the parent.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Binding for main_search_activity: the search field and its cancel button, the empty placeholder and the result list.
 */
public abstract class MainSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * The views arrive in the order the fields are declared, which is not the slot order the
   * subclass uses; it reorders the views when it passes them in.
   */
  protected MainSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, EditText etSearch, LinearLayout llDataEmpty, RecyclerView recyclerView, RelativeLayout rlSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.llDataEmpty = llDataEmpty;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
  }

  @NonNull
  public static MainSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // To inflate without a parent, pass null for root and false for attachToRoot.
    return ViewDataBinding.<MainSearchActivityBinding>inflateInternal(inflater, R.layout.main_search_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainSearchActivityBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating, and casts the result to this type.
    return (MainSearchActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_search_activity);
  }
}
