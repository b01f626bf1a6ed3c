/*
 * Holds final references to a title TextView and a RecyclerView of one layout, assigned once
 * through the protected constructor, title first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextRecyclerBaseBinding
  extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  public final TextView titleText;
  
  protected TextRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
}
