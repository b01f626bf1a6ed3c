/*
 * Holds final references to four TextViews and a plain View of one layout. A subclass passes them
 * in after ViewDataBinding's constructor has run.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View divider;

  /**
   * Arguments are stored in the order given; which view fills each field depends on the slots the
   * subclass passes.
   */
  protected TextQuadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
  }
}
