/*
 * Holds typed references to the seven views of the main_home_binding_verification_status_activity
 * layout, one ImageView and six TextViews, and offers static ways to obtain them. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in
 * the base class bind lookup for the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass in this package hands the views to
 * the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public abstract class MainHomeBindingVerificationStatusActivityBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a binding instance keeps
   * pointing at the same views for its whole life.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvManualReview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReVerification;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUndo;

  /**
   * Parameters come in the alphabetical order of the field names, not in layout order. A subclass
   * must pass views in exactly this order: swapping two TextView arguments would still compile but
   * would bind the wrong views.
   */
  protected MainHomeBindingVerificationStatusActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, TextView tvBackHome, TextView tvManualReview,
      TextView tvMessage, TextView tvReVerification, TextView tvStatus, TextView tvUndo) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvBackHome = tvBackHome;
    this.tvManualReview = tvManualReview;
    this.tvMessage = tvMessage;
    this.tvReVerification = tvReVerification;
    this.tvStatus = tvStatus;
    this.tvUndo = tvUndo;
  }

  /**
   * Only fills in the default component and delegates, so callers need not supply one.
   */
  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout resource and returns the binding built for it. As with LayoutInflater,
    // attachToRoot true adds the new view to root; false only uses root for layout parameters.
    return ViewDataBinding.<MainHomeBindingVerificationStatusActivityBinding>inflateInternal(
        inflater, R.layout.main_home_binding_verification_status_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeBindingVerificationStatusActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach make this the parentless form of the four-argument overload.
    return ViewDataBinding.<MainHomeBindingVerificationStatusActivityBinding>inflateInternal(
        inflater, R.layout.main_home_binding_verification_status_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static MainHomeBindingVerificationStatusActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static MainHomeBindingVerificationStatusActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id producing an instance of this type.
    return (MainHomeBindingVerificationStatusActivityBinding)bind(component, view, R.layout.main_home_binding_verification_status_activity);
  }
}
