/*
 * Holds final references to a ConstraintLayout, a back image, a RelativeLayout header, a Toolbar
 * and two TextViews of one layout, assigned once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCardBaseBinding
  extends ViewDataBinding
{
  public final ImageView backImage;
  public final ConstraintLayout containerLayout;
  public final RelativeLayout headerLayout;
  public final TextView subtitleText;
  public final Toolbar toolbar;
  public final TextView titleText;
  
  /**
   * titleText comes before subtitleText. Both are TextViews, so passing them swapped compiles but
   * puts each text in the other view.
   */
  protected ToolbarCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout containerLayout, ImageView backImage, RelativeLayout headerLayout, Toolbar toolbar, TextView titleText, TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
