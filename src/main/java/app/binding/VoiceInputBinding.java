/*
 * Binds a layout with a RelativeLayout root and four id-mapped views to BaseVoiceBinding.
 * mapBindings fills five slots, and the private constructor passes the root from slot 0 up as
 * container instead of keeping its own root field. No variables or observed fields exist, so the
 * dirty flag only tells whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VoiceInputBinding extends BaseVoiceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231048, 1);
    sViewsWithIds.put(2131231427, 2);
    sViewsWithIds.put(2131231216, 3);
    // Slots 1 to 4 become icon, hintText, list and voiceView. Slot 0, the root, is not keyed by
    // id.
    sViewsWithIds.put(2131231474, 4);
  }

  private long mDirtyFlags = -1;

  public VoiceInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

  private VoiceInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.dorretor.xhj.widget.waterripple.VoiceSendingView) bindings[4]
        );
    // container is the root from slot 0, so this clears the root view's tag before setRootTag
    // stores this binding on it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
