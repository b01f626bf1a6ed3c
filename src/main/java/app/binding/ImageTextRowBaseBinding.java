/*
 * Holds final references to an image, a LinearLayout row and three TextViews of one layout,
 * assigned once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBaseBinding
  extends ViewDataBinding
{
  public final ImageView iconImage;
  public final TextView labelText;
  public final TextView subtitleText;
  public final LinearLayout rowLayout;
  public final TextView titleText;
  
  /**
   * titleText, subtitleText and labelText are all TextViews taken in that order, so a positional
   * mix-up compiles but binds the wrong views.
   */
  protected ImageTextRowBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, LinearLayout rowLayout, TextView titleText, TextView subtitleText, TextView labelText)
  {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
  }
}
