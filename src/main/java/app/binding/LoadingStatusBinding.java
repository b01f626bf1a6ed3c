/*
 * Binds a layout with a RelativeLayout root and eight id-mapped views to BaseLoadingBinding; the
 * eight are a LinearLayout, a ProgressBar and six TextViews. The public constructor has
 * mapBindings collect the views into nine slots. The private constructor casts them and passes
 * them up in the superclass's argument order, which is not slot order. Nothing is observed and no
 * variables are kept, so the dirty-flag methods only track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingStatusBinding extends BaseLoadingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231428, 1);
    sViewsWithIds.put(2131231410, 2);
    sViewsWithIds.put(2131231084, 3);
    // Trace: the view with id 2131231190 fills slot 4. The private constructor casts it to
    // ProgressBar and passes it as the second view argument.
    sViewsWithIds.put(2131231190, 4);
    sViewsWithIds.put(2131231426, 5);
    sViewsWithIds.put(2131231416, 6);
    sViewsWithIds.put(2131231395, 7);
    sViewsWithIds.put(2131231412, 8);
  }

  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1;

  public LoadingStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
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
    // No observable fields are registered (the count passed up is 0), so no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  private LoadingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
