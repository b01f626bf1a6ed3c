/*
 * Binds a layout with a RelativeLayout root and six id-mapped views to BaseRecyclerLayoutBinding.
 * Only the ScrollView is keyed by its R.id constant; the rest use literal id values. mapBindings
 * fills seven slots, and the private constructor casts slots 1 to 6 into the superclass's argument
 * order and keeps slot 0 as rootLayout. Rebinding only resets the dirty flags, as nothing is
 * observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class ScrollRecyclerBinding extends BaseRecyclerLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(2131231237, 2);
    sViewsWithIds.put(2131231234, 3);
    sViewsWithIds.put(2131231409, 4);
    sViewsWithIds.put(2131231408, 5);
    // Trace: id 2131231216 takes slot 6 and becomes recyclerView. Id 2131231408 takes slot 5 and
    // becomes titleText, while slot 4 becomes subtitleText.
    sViewsWithIds.put(2131231216, 6);
  }

  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1;

  public ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

  private ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is requested only after every field and the root tag are set.
    invalidateAll();
  }
}
