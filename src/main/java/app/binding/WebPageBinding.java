/*
 * Binds a layout with a RelativeLayout root and seven id-mapped views to WebViewBinding; these
 * include a LollipopFixedWebView and a ProgressBar. mapBindings fills eight slots. The private
 * constructor passes all of them, root included, to the superclass in its own argument order. No
 * variables or observed fields exist, so the binding methods only manage the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebPageBinding extends WebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231476, 1);
    sViewsWithIds.put(2131231190, 2);
    sViewsWithIds.put(2131231076, 3);
    sViewsWithIds.put(2131230959, 4);
    sViewsWithIds.put(2131231079, 5);
    sViewsWithIds.put(2131231078, 6);
    // Trace: id 2131231476 takes slot 1 and is passed last as the web view. Id 2131231190 takes
    // slot 2 and is passed as the ProgressBar.
    sViewsWithIds.put(2131231080, 7);
  }

  private long mDirtyFlags = -1;

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.dorretor.xhj.widget.LollipopFixedWebView) bindings[1]
        );
    // rootLayout is inherited from WebViewBinding. Its tag is cleared before setRootTag stores
    // this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
