/*
 * Holds the thirty views of the main_mine_fragment layout that code reaches by id. The fields are
 * three ImageViews, eight LinearLayouts, one RecyclerView, seven RelativeLayouts and eleven
 * TextViews. Static inflate methods build the layout, and bind methods wrap a tree that was
 * already inflated. The overloads without a component fetch DataBindingUtil's default one and hand
 * off to the deprecated overloads that take it. Those overloads pass R.layout.main_mine_fragment
 * to ViewDataBinding, which creates the concrete subclass. That subclass then sets every field
 * once through the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for the main_mine_fragment layout. Each field holds one view from that layout.
 */
public abstract class MainMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHousekeeperHead;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final ImageView ivUserInfo;

  /**
   * The field name linJifen differs from the layout id lin_jifen; the slot number in the subclass
   * is what joins them.
   */
  @NonNull
  public final LinearLayout linJifen;

  @NonNull
  public final LinearLayout llAllRecord;

  @NonNull
  public final LinearLayout llComplaintWorkOrder;

  @NonNull
  public final LinearLayout llLoginsta;

  @NonNull
  public final LinearLayout llNoLoginsta;

  @NonNull
  public final LinearLayout llRepairOrder;

  @NonNull
  public final LinearLayout llVisitorRecord;

  @NonNull
  public final LinearLayout llWorkOrder;

  /**
   * The only RecyclerView here; the binding holds the view but sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView moreServicesRv;

  @NonNull
  public final RelativeLayout rlChangeHouse;

  @NonNull
  public final RelativeLayout rlHeatingPayment;

  @NonNull
  public final RelativeLayout rlHousekeeperMine;

  @NonNull
  public final RelativeLayout rlHousekeepingOrder;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlShopOrder;

  @NonNull
  public final RelativeLayout rlpropertyPayCost;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvAdressToast;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCurIntegarl;

  @NonNull
  public final TextView tvHouseKeeperMobile;

  @NonNull
  public final TextView tvHouseKeeperName;

  @NonNull
  public final TextView tvHousekeeperMine;

  @NonNull
  public final TextView tvLifeType;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvpropertyPayCost;

  /**
   * Takes the 30 views in the order the fields are declared; the subclass reads them from slots 1
   * to 30 in that same order, so adding a view means changing this parameter list, the assignments
   * and the slot mapping together.
   */
  protected MainMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHousekeeperHead, ImageView ivUserHeader, ImageView ivUserInfo, LinearLayout linJifen, LinearLayout llAllRecord, LinearLayout llComplaintWorkOrder, LinearLayout llLoginsta, LinearLayout llNoLoginsta, LinearLayout llRepairOrder, LinearLayout llVisitorRecord, LinearLayout llWorkOrder, RecyclerView moreServicesRv, RelativeLayout rlChangeHouse, RelativeLayout rlHeatingPayment, RelativeLayout rlHousekeeperMine, RelativeLayout rlHousekeepingOrder, RelativeLayout rlMessage, RelativeLayout rlShopOrder, RelativeLayout rlpropertyPayCost, TextView tvAdress, TextView tvAdressToast, TextView tvChange, TextView tvCurIntegarl, TextView tvHouseKeeperMobile, TextView tvHouseKeeperName, TextView tvHousekeeperMine, TextView tvLifeType, TextView tvMessageCount, TextView tvUserName, TextView tvpropertyPayCost) {
    // _localFieldCount is forwarded unchanged; it counts the observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHousekeeperHead = ivHousekeeperHead;
    this.ivUserHeader = ivUserHeader;
    this.ivUserInfo = ivUserInfo;
    this.linJifen = linJifen;
    this.llAllRecord = llAllRecord;
    this.llComplaintWorkOrder = llComplaintWorkOrder;
    this.llLoginsta = llLoginsta;
    this.llNoLoginsta = llNoLoginsta;
    this.llRepairOrder = llRepairOrder;
    this.llVisitorRecord = llVisitorRecord;
    this.llWorkOrder = llWorkOrder;
    this.moreServicesRv = moreServicesRv;
    this.rlChangeHouse = rlChangeHouse;
    this.rlHeatingPayment = rlHeatingPayment;
    this.rlHousekeeperMine = rlHousekeeperMine;
    this.rlHousekeepingOrder = rlHousekeepingOrder;
    this.rlMessage = rlMessage;
    this.rlShopOrder = rlShopOrder;
    this.rlpropertyPayCost = rlpropertyPayCost;
    this.tvAdress = tvAdress;
    this.tvAdressToast = tvAdressToast;
    this.tvChange = tvChange;
    this.tvCurIntegarl = tvCurIntegarl;
    this.tvHouseKeeperMobile = tvHouseKeeperMobile;
    this.tvHouseKeeperName = tvHouseKeeperName;
    this.tvHousekeeperMine = tvHousekeeperMine;
    this.tvLifeType = tvLifeType;
    this.tvMessageCount = tvMessageCount;
    this.tvUserName = tvUserName;
    this.tvpropertyPayCost = tvpropertyPayCost;
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding made for
    // its root; attachToRoot decides whether the new views are added to root.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean no parent layout parameters are applied and nothing is
    // attached.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, null, false, component);
  }

  public static MainMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from main_mine_fragment rather than inflating, and casts the
    // result to this type.
    return (MainMineFragmentBinding)bind(component, view, R.layout.main_mine_fragment);
  }
}
