/*
 * Builds the list item binding from an inflated root. Five ids map to slots 1 to 5, mapBindings
 * fills a six-slot array, and the constructor passes the image, the root row and four labels up.
 * No variables exist, so invalidateAll and executeBindings only set and clear a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextListBinding
  extends ImageTextListBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231041, 1);
    sViewsWithIds.put(2131231402, 2);
    sViewsWithIds.put(2131231403, 3);
    sViewsWithIds.put(2131231421, 4);
    sViewsWithIds.put(2131231422, 5);
  }
  
  public ImageTextListBinding(DataBindingComponent bindingComponent, View root)
  {
    // 6 is slot 5, the highest in the table, plus one for indexing from 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ImageTextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 2 to 5 (tvFaceName, tvFaceTime, tvSetup, tvSetupTime) fill labelOne, labelTwo,
    // labelThree and labelFour.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[3]);
    // rowLayout is slot 0, the root; its plain tag is cleared before setRootTag attaches this
    // binding to the same view.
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
      // True from construction until the first executeBindings, since the constructor's
      // invalidateAll leaves the flag at 1.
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
