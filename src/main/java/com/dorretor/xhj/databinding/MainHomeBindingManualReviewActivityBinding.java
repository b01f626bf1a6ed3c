/*
 * Declares the binding type for a form screen with thirty-eight views held as final fields. Among
 * them are four text inputs, three radio buttons, image views and a list. Static factories either
 * inflate the layout or wrap a view already inflated from it. Factories without a component get
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass the layout resource to the data binding library, and a subclass fills every field through
 * the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

public abstract class MainHomeBindingManualReviewActivityBinding extends ViewDataBinding {
  /**
   * The four EditText fields are the only text inputs among these views; like every field here,
   * each is assigned once in the constructor.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdentityCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivIdCardFace;

  @NonNull
  public final ImageView ivIdCardNational;

  @NonNull
  public final ImageView ivRelationshipRightArrow;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * rbFamily, rbOwner and rbTenement are held as separate RadioButtons; this class sets no checked
   * state or grouping on them.
   */
  @NonNull
  public final RadioButton rbFamily;

  @NonNull
  public final RadioButton rbOwner;

  @NonNull
  public final RadioButton rbTenement;

  @NonNull
  public final RelativeLayout rlCertificateUploadHint;

  /**
   * Holds a RecyclerView, unlike the other rl fields, which are RelativeLayouts, so code using it
   * must go through list APIs.
   */
  @NonNull
  public final RecyclerView rlGridViews;

  @NonNull
  public final RelativeLayout rlIdCardFace;

  @NonNull
  public final RelativeLayout rlIdCardNational;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final RelativeLayout rlIdentityUploadHint;

  @NonNull
  public final RelativeLayout rlLeaseTime;

  @NonNull
  public final RelativeLayout rlRelationship;

  @NonNull
  public final TextView tvCertificateUploadHint;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvIdentityCodeHint;

  @NonNull
  public final TextView tvIdentityHint;

  @NonNull
  public final TextView tvIdentitySubHint;

  @NonNull
  public final TextView tvIdentityUploadHint;

  @NonNull
  public final TextView tvMobileHint;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvRelationshipHint;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed only as View, so without a cast only generic View calls such as setVisibility apply.
   */
  @NonNull
  public final View vCertificateUploadLine;

  @NonNull
  public final View vIdentityUploadLine;

  /**
   * Parameters arrive in the fields' alphabetical order and each is stored as passed.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected MainHomeBindingManualReviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etIdentityCode, EditText etMobile,
      EditText etName, ImageView ivIdCardFace, ImageView ivIdCardNational,
      ImageView ivRelationshipRightArrow, LinearLayout llSubmit, RadioButton rbFamily,
      RadioButton rbOwner, RadioButton rbTenement, RelativeLayout rlCertificateUploadHint,
      RecyclerView rlGridViews, RelativeLayout rlIdCardFace, RelativeLayout rlIdCardNational,
      RelativeLayout rlIdentity, RelativeLayout rlIdentityUploadHint, RelativeLayout rlLeaseTime,
      RelativeLayout rlRelationship, TextView tvCertificateUploadHint, TextView tvCode,
      TextView tvCountDown, TextView tvEnd, TextView tvIdentityCodeHint, TextView tvIdentityHint,
      TextView tvIdentitySubHint, TextView tvIdentityUploadHint, TextView tvMobileHint,
      TextView tvNameHint, TextView tvNext, TextView tvRelationship, TextView tvRelationshipHint,
      TextView tvStart, TextView tvSubmit, TextView tvTimeHint, TextView tvTip,
      View vCertificateUploadLine, View vIdentityUploadLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etIdentityCode = etIdentityCode;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivIdCardFace = ivIdCardFace;
    this.ivIdCardNational = ivIdCardNational;
    this.ivRelationshipRightArrow = ivRelationshipRightArrow;
    this.llSubmit = llSubmit;
    this.rbFamily = rbFamily;
    this.rbOwner = rbOwner;
    this.rbTenement = rbTenement;
    this.rlCertificateUploadHint = rlCertificateUploadHint;
    this.rlGridViews = rlGridViews;
    this.rlIdCardFace = rlIdCardFace;
    this.rlIdCardNational = rlIdCardNational;
    this.rlIdentity = rlIdentity;
    this.rlIdentityUploadHint = rlIdentityUploadHint;
    this.rlLeaseTime = rlLeaseTime;
    this.rlRelationship = rlRelationship;
    this.tvCertificateUploadHint = tvCertificateUploadHint;
    this.tvCode = tvCode;
    this.tvCountDown = tvCountDown;
    this.tvEnd = tvEnd;
    this.tvIdentityCodeHint = tvIdentityCodeHint;
    this.tvIdentityHint = tvIdentityHint;
    this.tvIdentitySubHint = tvIdentitySubHint;
    this.tvIdentityUploadHint = tvIdentityUploadHint;
    this.tvMobileHint = tvMobileHint;
    this.tvNameHint = tvNameHint;
    this.tvNext = tvNext;
    this.tvRelationship = tvRelationship;
    this.tvRelationshipHint = tvRelationshipHint;
    this.tvStart = tvStart;
    this.tvSubmit = tvSubmit;
    this.tvTimeHint = tvTimeHint;
    this.tvTip = tvTip;
    this.vCertificateUploadLine = vCertificateUploadLine;
    this.vIdentityUploadLine = vIdentityUploadLine;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters, and the returned binding's root
   * is left for the caller to attach.
   */
  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; the explicit type argument fixes the returned binding type to this
   * class.
   */
  @NonNull
  @Deprecated
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingManualReviewActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_manual_review_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes go unused
   * until the caller adds it to a container.
   */
  @NonNull
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBindingManualReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBindingManualReviewActivityBinding>inflateInternal(inflater, R.layout.main_home_binding_manual_review_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, instead of
   * inflating a new one.
   */
  public static MainHomeBindingManualReviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBindingManualReviewActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainHomeBindingManualReviewActivityBinding)bind(component, view, R.layout.main_home_binding_manual_review_activity);
  }
}
