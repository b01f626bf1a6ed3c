/*
 * Fills the parent binding from an inflated root. mapBindings fills three slots using two ids, and
 * the constructor passes a TextView, an ImageView and the root LinearLayout up. A binding pass
 * only clears the dirty flag, and no variable or field is watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextImageBindingImpl
  extends TextImageBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231021, 1);
    sViewsWithIds.put(2131231000, 2);
  }
  
  public TextImageBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private TextImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 is the TextView and slot 1 the ImageView; a view of another type under either id
    // throws ClassCastException here.
    super(bindingComponent, root, 0, (TextView)bindings[2], (ImageView)bindings[1], (LinearLayout)bindings[0]);
    // Clears the plain tag on container before setRootTag records this binding on root.
    this.container.setTag(null);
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
    // Any variable id is reported as set, but nothing is stored.
    return true;
  }
}
