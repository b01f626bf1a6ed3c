/*
 * Builds a binding for a row with title, subtitle, divider and badge views. Four ids fill slots 1
 * to 4, the root LinearLayout is slot 0, and the constructor passes them to the base. A pass only
 * resets the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewTextBinding
  extends ViewTextBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231368, 1);
    sViewsWithIds.put(2131231379, 2);
    sViewsWithIds.put(2131230833, 3);
    sViewsWithIds.put(2131231109, 4);
  }
  
  public ViewTextBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private ViewTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 3 is divider, 0 rowLayout, 4 titleText, 1 subtitleText and 2 badgeView. badgeView and
    // divider are cast only to View, so any view type passes.
    super(bindingComponent, root, 0, (View)bindings[3], (LinearLayout)bindings[0], (TextView)bindings[4], (TextView)bindings[1], (View)bindings[2]);
    this.rowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is registered, so field changes never lead to a rebind here.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
