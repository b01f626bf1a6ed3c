/*
 * Holds final references to a title TextView and an icon ImageView of one layout, set once by a
 * subclass; the constructor takes the title before the icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextIconBaseBinding
  extends ViewDataBinding
{
  public final ImageView iconImage;
  public final TextView titleText;
  
  protected TextIconBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
  }
}
