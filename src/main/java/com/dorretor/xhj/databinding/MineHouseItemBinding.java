/*
 * Gives typed access to the twelve views of the mine_house_item layout, including the
 * RelativeLayout root, which is stored as rootLayout. inflate builds the layout and the binding
 * together, and bind wraps an existing root view. Overloads without a component argument add
 * DataBindingUtil's default component. The deprecated overloads pass the mine_house_item layout id
 * to ViewDataBinding, which returns the concrete binding.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public abstract class MineHouseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView audioNumberTv;

  @NonNull
  public final RelativeLayout rlBorder;

  /**
   * The same view as the binding's root; MineHouseItemBindingImpl fills it from slot 0 of its
   * mapped views.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView selectIv;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View switchHouseView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView typeNameTv;

  @NonNull
  public final TextView zhuhuCountTv;

  @NonNull
  public final RelativeLayout zhuhuLayout;

  /**
   * Arguments are positional and easy to misorder: there are three ImageViews, four TextViews and
   * three RelativeLayouts. Swapping two arguments of the same type compiles but binds the wrong
   * view. Each final field is assigned only here.
   */
  protected MineHouseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView audioNumberTv, RelativeLayout rlBorder,
      RelativeLayout rootLayout, ImageView selectIv, View switchHouseView, TextView tvName,
      ImageView typeIv, LinearLayout typeLayout, TextView typeNameTv, TextView zhuhuCountTv,
      RelativeLayout zhuhuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.audioNumberTv = audioNumberTv;
    this.rlBorder = rlBorder;
    this.rootLayout = rootLayout;
    this.selectIv = selectIv;
    this.switchHouseView = switchHouseView;
    this.tvName = tvName;
    this.typeIv = typeIv;
    this.typeLayout = typeLayout;
    this.typeNameTv = typeNameTv;
    this.zhuhuCountTv = zhuhuCountTv;
    this.zhuhuLayout = zhuhuLayout;
  }

  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With a null root nothing is attached and
    // no parent layout params apply.
    return ViewDataBinding.<MineHouseItemBinding>inflateInternal(inflater, R.layout.mine_house_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned view itself.
    return ViewDataBinding.<MineHouseItemBinding>inflateInternal(inflater, R.layout.mine_house_item, null, false, component);
  }

  public static MineHouseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHouseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must be the root of a mine_house_item
    // layout.
    return (MineHouseItemBinding)bind(component, view, R.layout.mine_house_item);
  }
}
