/*
 * Builds the toolbar card binding. Five ids, one of them taken from the R class, fill slots 1 to 5
 * of a six-slot array, the root RelativeLayout sits in slot 0, and the constructor casts each slot
 * into the base fields. Binding passes change no view; only the dirty flag moves.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class ToolbarCardBinding
  extends ToolbarCardBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231376, 1);
    sViewsWithIds.put(2131231022, 2);
    sViewsWithIds.put(2131231428, 3);
    sViewsWithIds.put(2131231418, 4);
    // This key shares the table with the literal ids, so a value equal to one already put would
    // replace that entry and leave its slot empty.
    sViewsWithIds.put(R.id.content, 5);
  }
  
  public ToolbarCardBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ToolbarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 5 is containerLayout, 2 backImage, 0 headerLayout, 1 toolbar, 4 titleText and 3
    // subtitleText. The two TextViews share a type, so their slots must not be swapped.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[5], (ImageView)bindings[2], (RelativeLayout)bindings[0], (Toolbar)bindings[1], (TextView)bindings[4], (TextView)bindings[3]);
    this.headerLayout.setTag(null);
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
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
