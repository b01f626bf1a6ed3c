/*
 * Concrete binding with no variables: it finds the root row and one text view, hands them to
 * TextRowBaseBinding, and tracks only whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

/**
 * Binding of category_smart_face_setup_tips_activity: the tips row is the root (slot 0), its
 * "go to setup" text is slot 1.
 */
public class CategorySmartFaceSetupTipsActivityBinding extends TextRowBaseBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts nonzero, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.tvGoToSetup, 1);
  }

  public CategorySmartFaceSetupTipsActivityBinding(DataBindingComponent bindingComponent, View root) {
    // The count 2 is one above the highest slot, 1. A new id entry needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CategorySmartFaceSetupTipsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
    // The row's mapping tag is cleared, and then the binding is stored on the root.
    this.rowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no variables to apply, so running the bindings only clears the flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }
}
