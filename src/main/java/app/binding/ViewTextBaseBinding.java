/*
 * Holds final references to a divider View, a LinearLayout row, title and subtitle TextViews and a
 * badge View of one layout, assigned once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBaseBinding
  extends ViewDataBinding
{
  public final View badgeView;
  public final View divider;
  public final LinearLayout rowLayout;
  public final TextView subtitleText;
  public final TextView titleText;
  
  /**
   * divider and badgeView are both plain Views, passed first and last, so swapping them still
   * compiles.
   */
  protected ViewTextBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider, LinearLayout rowLayout, TextView titleText, TextView subtitleText, View badgeView)
  {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeView = badgeView;
  }
}
