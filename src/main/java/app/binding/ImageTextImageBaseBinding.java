/*
 * Holds final references to a leading ImageView, a title TextView and an end ImageView of one
 * layout, assigned once by a subclass. The two ImageViews must be passed icon first, because
 * swapping them still compiles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextImageBaseBinding
  extends ViewDataBinding
{
  public final ImageView endIcon;
  public final ImageView iconImage;
  public final TextView titleText;
  
  protected ImageTextImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, ImageView endIcon)
  {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.endIcon = endIcon;
  }
}
