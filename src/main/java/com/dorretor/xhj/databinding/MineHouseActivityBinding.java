/*
 * Exposes typed references to the views of mine_house_activity: three TextViews, one plain View
 * and two RecyclerViews; the root layout has no field here. inflate creates the layout and the
 * binding together, while bind attaches a binding to a view built earlier. Overloads without a
 * component argument pass DataBindingUtil's default component, and ViewDataBinding then builds the
 * concrete subclass for the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

public abstract class MineHouseActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelUnbindTv;

  @NonNull
  public final View fenggeView;

  @NonNull
  public final TextView houseAddTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView unbindTv;

  @NonNull
  public final RecyclerView waitingReviewRv;

  /**
   * Arguments are positional. cancelUnbindTv, houseAddTv and unbindTv are all TextView, and the
   * two RecyclerViews share a type, so a swap compiles but binds the wrong view. Each field is
   * final and is set only here.
   */
  protected MineHouseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelUnbindTv, View fenggeView, TextView houseAddTv, RecyclerView recyclerView,
      TextView unbindTv, RecyclerView waitingReviewRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelUnbindTv = cancelUnbindTv;
    this.fenggeView = fenggeView;
    this.houseAddTv = houseAddTv;
    this.recyclerView = recyclerView;
    this.unbindTv = unbindTv;
    this.waitingReviewRv = waitingReviewRv;
  }

  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated tree to root. If root is null, nothing is attached and no
    // parent layout params apply.
    return ViewDataBinding.<MineHouseActivityBinding>inflateInternal(inflater, R.layout.mine_house_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<MineHouseActivityBinding>inflateInternal(inflater, R.layout.mine_house_activity, null, false, component);
  }

  public static MineHouseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHouseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the root of a
    // mine_house_activity layout.
    return (MineHouseActivityBinding)bind(component, view, R.layout.mine_house_activity);
  }
}
