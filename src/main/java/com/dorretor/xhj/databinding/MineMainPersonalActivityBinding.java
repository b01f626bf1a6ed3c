/*
 * Holds typed references to forty views of the mine_main_personal_activity layout and gives static
 * ways to obtain them. The inflate overloads build the layout and a binding together, and bind
 * wraps a view tree that already exists. Every overload without a component argument passes
 * DataBindingUtil's default component. The deprecated overloads hand the layout id to
 * ViewDataBinding, which creates the concrete subclass. The class declares no field for the root
 * view, only for the views inside it.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public abstract class MineMainPersonalActivityBinding extends ViewDataBinding {
  /**
   * Ten ImageView fields follow. Nine end in Arrow, and each of those shares its stem with one
   * RelativeLayout and one TextView below; for example, ivEmailArrow matches rlEmail and tvEmail.
   */
  @NonNull
  public final ImageView ivEmailArrow;

  @NonNull
  public final ImageView ivGenderArrow;

  /**
   * The only ImageView without the Arrow suffix; its stem also appears in ivHeaderArrow, rlHeader,
   * tvHeader and viewHeader.
   */
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderArrow;

  @NonNull
  public final ImageView ivHouseBingArrow;

  @NonNull
  public final ImageView ivMyCarArrow;

  @NonNull
  public final ImageView ivMyHouseArrow;

  @NonNull
  public final ImageView ivNickNameArrow;

  @NonNull
  public final ImageView ivPaperCodeArrow;

  @NonNull
  public final ImageView ivPhoneArrow;

  /**
   * Ten RelativeLayout fields follow, kept in alphabetical order. The same order is used in the
   * constructor's parameter list.
   */
  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlHouseBing;

  /**
   * The only RelativeLayout with no matching Arrow image or TextView among these fields.
   */
  @NonNull
  public final RelativeLayout rlLogOut;

  @NonNull
  public final RelativeLayout rlMyCar;

  @NonNull
  public final RelativeLayout rlMyHouse;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPaperCode;

  @NonNull
  public final RelativeLayout rlPhone;

  /**
   * Seventeen TextView fields follow. Most stems come in a pair, such as tvEmail and tvEmailTips.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTips;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTips;

  /**
   * The only TextView without a Tips counterpart.
   */
  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHouseBing;

  @NonNull
  public final TextView tvHouseBingTips;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView tvMyCarTips;

  @NonNull
  public final TextView tvMyHouse;

  @NonNull
  public final TextView tvMyHouseTips;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTips;

  @NonNull
  public final TextView tvPaperCode;

  @NonNull
  public final TextView tvPaperCodeTips;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTips;

  /**
   * Three fields typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewPaperCode;

  @NonNull
  public final View viewTab;

  /**
   * All forty views are passed by position, and many share a type: ten ImageViews, ten
   * RelativeLayouts, seventeen TextViews and three Views. A subclass must keep this exact order,
   * because swapping two views of the same type still compiles. Each field is final and is
   * assigned only here.
   */
  protected MineMainPersonalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEmailArrow, ImageView ivGenderArrow, ImageView ivHeader,
      ImageView ivHeaderArrow, ImageView ivHouseBingArrow, ImageView ivMyCarArrow,
      ImageView ivMyHouseArrow, ImageView ivNickNameArrow, ImageView ivPaperCodeArrow,
      ImageView ivPhoneArrow, RelativeLayout rlEmail, RelativeLayout rlGender,
      RelativeLayout rlHeader, RelativeLayout rlHouseBing, RelativeLayout rlLogOut,
      RelativeLayout rlMyCar, RelativeLayout rlMyHouse, RelativeLayout rlNickName,
      RelativeLayout rlPaperCode, RelativeLayout rlPhone, TextView tvEmail, TextView tvEmailTips,
      TextView tvGender, TextView tvGenderTips, TextView tvHeader, TextView tvHouseBing,
      TextView tvHouseBingTips, TextView tvMyCar, TextView tvMyCarTips, TextView tvMyHouse,
      TextView tvMyHouseTips, TextView tvNickName, TextView tvNickNameTips, TextView tvPaperCode,
      TextView tvPaperCodeTips, TextView tvPhone, TextView tvPhoneTips, View viewHeader,
      View viewPaperCode, View viewTab) {
    // The parent constructor runs first, and each field is then set exactly once from its
    // argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmailArrow = ivEmailArrow;
    this.ivGenderArrow = ivGenderArrow;
    this.ivHeader = ivHeader;
    this.ivHeaderArrow = ivHeaderArrow;
    this.ivHouseBingArrow = ivHouseBingArrow;
    this.ivMyCarArrow = ivMyCarArrow;
    this.ivMyHouseArrow = ivMyHouseArrow;
    this.ivNickNameArrow = ivNickNameArrow;
    this.ivPaperCodeArrow = ivPaperCodeArrow;
    this.ivPhoneArrow = ivPhoneArrow;
    this.rlEmail = rlEmail;
    this.rlGender = rlGender;
    this.rlHeader = rlHeader;
    this.rlHouseBing = rlHouseBing;
    this.rlLogOut = rlLogOut;
    this.rlMyCar = rlMyCar;
    this.rlMyHouse = rlMyHouse;
    this.rlNickName = rlNickName;
    this.rlPaperCode = rlPaperCode;
    this.rlPhone = rlPhone;
    this.tvEmail = tvEmail;
    this.tvEmailTips = tvEmailTips;
    this.tvGender = tvGender;
    this.tvGenderTips = tvGenderTips;
    this.tvHeader = tvHeader;
    this.tvHouseBing = tvHouseBing;
    this.tvHouseBingTips = tvHouseBingTips;
    this.tvMyCar = tvMyCar;
    this.tvMyCarTips = tvMyCarTips;
    this.tvMyHouse = tvMyHouse;
    this.tvMyHouseTips = tvMyHouseTips;
    this.tvNickName = tvNickName;
    this.tvNickNameTips = tvNickNameTips;
    this.tvPaperCode = tvPaperCode;
    this.tvPaperCodeTips = tvPaperCodeTips;
    this.tvPhone = tvPhone;
    this.tvPhoneTips = tvPhoneTips;
    this.viewHeader = viewHeader;
    this.viewPaperCode = viewPaperCode;
    this.viewTab = viewTab;
  }

  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree joins root. With a null root nothing is
    // attached and no parent layout params apply.
    return ViewDataBinding.<MineMainPersonalActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineMainPersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<MineMainPersonalActivityBinding>inflateInternal(inflater, R.layout.mine_main_personal_activity, null, false, component);
  }

  public static MineMainPersonalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineMainPersonalActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create, so the view must be the
    // root of a mine_main_personal_activity layout.
    return (MineMainPersonalActivityBinding)bind(component, view, R.layout.mine_main_personal_activity);
  }
}
