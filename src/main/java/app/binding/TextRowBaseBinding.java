/*
 * Holds final references to a LinearLayout row and its title TextView, assigned once by a subclass
 * through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBaseBinding
  extends ViewDataBinding
{
  public final LinearLayout rowLayout;
  public final TextView rowTitle;
  
  protected TextRowBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rowLayout, TextView rowTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.rowLayout = rowLayout;
    this.rowTitle = rowTitle;
  }
}
