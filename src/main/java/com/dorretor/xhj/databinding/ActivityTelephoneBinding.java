/*
 * Holds typed references to the seven views with ids in activity_telephone, set once by a subclass
 * constructor. inflate creates the layout with the default binding component, and bind wraps a
 * root view that already holds that layout; both return this type through a cast.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

/**
 * Binding for activity_telephone: the house row, the list of number types, the cover of the chosen
 * type and its numbers.
 */
public abstract class ActivityTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final LinearLayout residentialLayout;

  @NonNull
  public final TextView residentialName;

  @NonNull
  public final RecyclerView telephoneList;

  @NonNull
  public final RecyclerView telephoneType;

  @NonNull
  public final TextView telephoneTypeTv;

  @NonNull
  public final TextView typeNameTv;

  /**
   * Fields are assigned straight from the parameters, so a subclass must pass each view in the
   * position of its field.
   */
  protected ActivityTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout coverLayout, LinearLayout residentialLayout, TextView residentialName,
      RecyclerView telephoneList, RecyclerView telephoneType, TextView telephoneTypeTv,
      TextView typeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.residentialLayout = residentialLayout;
    this.residentialName = residentialName;
    this.telephoneList = telephoneList;
    this.telephoneType = telephoneType;
    this.telephoneTypeTv = telephoneTypeTv;
    this.typeNameTv = typeNameTv;
  }

  @NonNull
  public static ActivityTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters and the caller attaches the returned root.
    return ViewDataBinding.<ActivityTelephoneBinding>inflateInternal(inflater, R.layout.activity_telephone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTelephoneBinding bind(@NonNull View view) {
    return (ActivityTelephoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_telephone);
  }
}
