/*
 * Binds an activity layout with a RelativeLayout root and eleven id-mapped views to
 * BaseActivityBinding's fields. mapBindings fills a twelve-slot array, and slot 0, the root, is
 * kept in rootLayout2. The private constructor casts slots 1 to 11 into the superclass's argument
 * order, which differs from slot order. The binding has no variables or observed fields, so
 * executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainActivityBinding extends BaseActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231475, 1);
    sViewsWithIds.put(2131231370, 2);
    sViewsWithIds.put(2131231236, 3);
    sViewsWithIds.put(2131231190, 4);
    sViewsWithIds.put(2131231076, 5);
    sViewsWithIds.put(2131230959, 6);
    sViewsWithIds.put(2131231293, 7);
    sViewsWithIds.put(2131231151, 8);
    sViewsWithIds.put(2131230803, 9);
    sViewsWithIds.put(2131230802, 10);
    // Trace: id 2131230801 takes slot 11 and is passed first, so it becomes skipButton. Id
    // 2131231475 takes slot 1 and is passed last, so it becomes bottomBar.
    sViewsWithIds.put(2131230801, 11);
  }

  private final RelativeLayout rootLayout2;

  private long mDirtyFlags = -1;

  public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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

  private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable fields are tracked. Each cast throws
    // ClassCastException if the layout has a different view type at that id.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.dorretor.xhj.widget.TitleBarView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind, only once every field and the root tag
    // are assigned.
    invalidateAll();
  }
}
