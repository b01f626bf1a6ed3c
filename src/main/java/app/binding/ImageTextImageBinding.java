/*
 * Builds the binding for a LinearLayout root with an icon, title and end icon. mapBindings fills
 * four slots, slots 1 to 3 go to the base class, and the root in slot 0 is kept in mboundView0
 * because the base has no field for it. Each binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextImageBinding
  extends ImageTextImageBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  /**
   * Root view from slot 0 of the mapBindings array, cast to LinearLayout; a root of another type
   * throws at construction.
   */
  private final LinearLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(2131231095, 1);
    sViewsWithIds.put(2131231146, 2);
    sViewsWithIds.put(2131231224, 3);
  }
  
  public ImageTextImageBinding(DataBindingComponent bindingComponent, View root)
  {
    // 4 slots: the root plus the three ids in the table, whose highest slot is 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ImageTextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (ImageView)bindings[3]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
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
    // The super call passes 0 local fields, so no observable is registered and there is nothing to
    // react to.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
