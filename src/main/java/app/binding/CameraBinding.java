/*
 * Builds the binding for an inflated root. A static id table assigns slots, mapBindings fills a
 * nine-slot array, and the private constructor casts the slots into the base fields. With no
 * variables or observed fields, the only state is a dirty flag: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.dorretor.xhj.module.category.smart.view.widget.camera.DrawFacesView;

public class CameraBinding
  extends CameraBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131231049, 1);
    sViewsWithIds.put(2131231231, 2);
    sViewsWithIds.put(2131230879, 3);
    sViewsWithIds.put(2131230945, 4);
    sViewsWithIds.put(2131231461, 5);
    sViewsWithIds.put(2131231402, 6);
    sViewsWithIds.put(2131231401, 7);
    sViewsWithIds.put(2131231424, 8);
  }
  
  public CameraBinding(DataBindingComponent bindingComponent, View root)
  {
    // 9 is the highest slot in the id table, 8, plus one. A new id entry needs this count raised,
    // or its view has no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 3 becomes cameraView, 4 facesView, 1 iconImage, 2 leftLayout, 0 contentLayout, 7, 6 and
    // 8 the three labels, and 5 flip. A view of the wrong type throws ClassCastException here.
    super(bindingComponent, root, 0, (CircleCameraLayout)bindings[3], (DrawFacesView)bindings[4], (ImageView)bindings[1], (RelativeLayout)bindings[2], (RelativeLayout)bindings[0], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[8], (View)bindings[5]);
    this.contentLayout.setTag(null);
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
    // No variable is stored or read by executeBindings, so any id is reported as set with no
    // effect.
    return true;
  }
}
