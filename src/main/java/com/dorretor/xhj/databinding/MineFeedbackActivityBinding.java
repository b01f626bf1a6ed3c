/*
 * Holds typed references to the views of the mine_feedback_activity layout: one EditText, two
 * ImageViews, a root LinearLayout and a TextView. The inflate overloads create the layout and its
 * binding in one step, and bind wraps a view tree that already exists. Every overload without a
 * component argument fills in DataBindingUtil's default component, and the deprecated overloads
 * hand the layout id to ViewDataBinding, which builds the concrete subclass.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public abstract class MineFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivImageAdd;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Arguments are positional. ivImageAdd and ivVoice are both ImageView, so swapping them still
   * compiles but wires the wrong view. Each field is final and is assigned only here.
   */
  protected MineFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedback, ImageView ivImageAdd, ImageView ivVoice, LinearLayout rootView,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.ivImageAdd = ivImageAdd;
    this.ivVoice = ivVoice;
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. With a null root nothing is
    // attached and no parent layout params apply.
    return ViewDataBinding.<MineFeedbackActivityBinding>inflateInternal(inflater, R.layout.mine_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<MineFeedbackActivityBinding>inflateInternal(inflater, R.layout.mine_feedback_activity, null, false, component);
  }

  public static MineFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, so the view must be the
    // root of a mine_feedback_activity layout.
    return (MineFeedbackActivityBinding)bind(component, view, R.layout.mine_feedback_activity);
  }
}
