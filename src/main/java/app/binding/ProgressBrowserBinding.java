/*
 * Binds a layout holding a TitleBarView, a YouzanBrowser and a ProgressBar. mapBindings fills four
 * slots, slots 3, 1 and 2 go to the parent constructor in that order, and the root LinearLayout
 * stays in mboundView0. No variables are bound, so a pass only clears the dirty flag that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.TitleBarView;
import com.youzan.androidsdkx5.YouzanBrowser;

public class ProgressBrowserBinding
  extends TitleWebBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(2131231370, 1);
    sViewsWithIds.put(2131231491, 2);
    sViewsWithIds.put(2131231092, 3);
  }
  
  public ProgressBrowserBinding(DataBindingComponent bindingComponent, View root)
  {
    // Four slots cover the root and the three listed ids, the highest being slot 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ProgressBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Parent arguments are progress bar, title bar, browser. Each cast checks its slot's view type
    // at construction.
    super(bindingComponent, root, 0, (ProgressBar)bindings[3], (TitleBarView)bindings[1], (YouzanBrowser)bindings[2]);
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
    // Returns false for every field: with 0 local fields passed to the parent, no observable is
    // watched.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
