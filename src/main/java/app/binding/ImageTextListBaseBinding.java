/*
 * Holds final references to an image, a LinearLayout row and four labels of one layout, assigned
 * once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextListBaseBinding
  extends ViewDataBinding
{
  public final ImageView iconImage;
  public final TextView labelFour;
  public final TextView labelOne;
  public final TextView labelThree;
  public final TextView labelTwo;
  public final LinearLayout rowLayout;
  
  /**
   * Labels arrive in the order labelFour, labelOne, labelThree, labelTwo. All four are TextViews,
   * so a caller that follows field order instead still compiles but swaps the text targets.
   */
  protected ImageTextListBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, LinearLayout rowLayout, TextView labelFour, TextView labelOne, TextView labelThree, TextView labelTwo)
  {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.rowLayout = rowLayout;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }
}
