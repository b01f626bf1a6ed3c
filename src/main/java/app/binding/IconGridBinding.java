/*
 * Creates the icon grid binding. The static table gives eight view ids their slots, mapBindings
 * returns a nine-slot array with the root in slot 0, and the private constructor hands the slots
 * to the base class. A binding pass updates no view; only the dirty flag changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class IconGridBinding
  extends IconGridBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id must appear once. SparseIntArray.put on an existing key replaces its slot, so a
   * repeated id would leave one slot unfilled.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Holds -1 once the super constructor returns and becomes 1 in invalidateAll; any nonzero value
   * means a pass is pending.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231043, 1);
    sViewsWithIds.put(2131231407, 2);
    sViewsWithIds.put(2131231037, 3);
    sViewsWithIds.put(2131231077, 4);
    sViewsWithIds.put(2131231039, 5);
    sViewsWithIds.put(2131231401, 6);
    sViewsWithIds.put(2131231040, 7);
    sViewsWithIds.put(2131231216, 8);
  }
  
  public IconGridBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private IconGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots map to arguments out of order: fourth icon 3, second 5, third 7, first 1, bottom row
    // 0, list 8, first row 4, labels 6 and 2. A change to the id table must be mirrored here.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[5], (ImageView)bindings[7], (ImageView)bindings[1], (LinearLayout)bindings[0], (RecyclerView)bindings[8], (LinearLayout)bindings[4], (TextView)bindings[6], (TextView)bindings[2]);
    // bottomRow is the root, so this clears the root's plain tag.
    this.bottomRow.setTag(null);
    setRootTag(root);
    // Guarantees a first pending pass even though nothing is bound.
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
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
