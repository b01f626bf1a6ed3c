/*
 * Abstract data-binding base that holds the update dialog's views as public final fields, so
 * callers reach them without view lookups. A subclass finds the views and hands them to the
 * constructor in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View fields for the app update dialog: texts, two buttons and a download progress row. Each is
 * assigned once.
 */
public abstract class BaseLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order. Swapping
   * two TextViews would still compile but would put them in the wrong fields.
   */
  protected BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout progressLayout, ProgressBar progressBar, TextView cancelButton,
      TextView versionText, TextView percentText, TextView progressText, TextView confirmButton,
      TextView titleText) {
    // The local field count tells ViewDataBinding how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.versionText = versionText;
    this.percentText = percentText;
    this.progressText = progressText;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }
}
