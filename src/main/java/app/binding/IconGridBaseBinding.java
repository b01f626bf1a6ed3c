/*
 * Holds final references to four icons, two LinearLayout rows, a RecyclerView and two labels of
 * one inflated layout, assigned once by a subclass through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IconGridBaseBinding
  extends ViewDataBinding
{
  public final LinearLayout bottomRow;
  public final ImageView firstIcon;
  public final LinearLayout firstRow;
  public final ImageView fourthIcon;
  public final RecyclerView itemList;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final ImageView secondIcon;
  public final ImageView thirdIcon;
  
  /**
   * Parameters run fourthIcon, secondIcon, thirdIcon, firstIcon, then bottomRow, itemList,
   * firstRow and the two labels. Swapping same-typed views by position compiles, yet binds the
   * wrong views.
   */
  protected IconGridBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView fourthIcon, ImageView secondIcon, ImageView thirdIcon, ImageView firstIcon, LinearLayout bottomRow, RecyclerView itemList, LinearLayout firstRow, TextView labelOne, TextView labelTwo)
  {
    super(bindingComponent, root, localFieldCount);
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstIcon = firstIcon;
    this.bottomRow = bottomRow;
    this.itemList = itemList;
    this.firstRow = firstRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }
}
