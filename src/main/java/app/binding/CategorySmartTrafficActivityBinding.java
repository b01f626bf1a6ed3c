/*
 * Finds eleven views of the layout once and keeps them as public final fields. The binding has no
 * variables, so its only state is a dirty flag that is set on construction and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

/**
 * Binding of category_smart_traffic_activity, the door-opening screen (activity.SmartTrafficActivity):
 * the room header, the face row, the big open button with the door name, the picker icon and the other doors.
 */
public class CategorySmartTrafficActivityBinding extends ViewDataBinding {
  /**
   * An id-to-slot table shared by every instance and filled once in the static block.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1;

  public final RelativeLayout rlHead;
  public final TextView tvHouse;
  public final LinearLayout layoutFace;
  public final RelativeLayout rlFace;
  public final TextView tvFaceStatus;
  public final ImageView ivFaceArrow;
  public final RelativeLayout rlShow;
  public final ImageView ivOpenDoor;
  public final TextView tvDoorName;
  public final ImageView ivDevAdd;
  public final RecyclerView rvDoors;

  static {
    // View id to slot; slot 0 is the root.
    sViewsWithIds.put(R.id.id_rl_head, 1);
    sViewsWithIds.put(R.id.id_tv_house, 2);
    sViewsWithIds.put(R.id.layoutFace, 3);
    sViewsWithIds.put(R.id.rl_face, 4);
    sViewsWithIds.put(R.id.tvFaceStatus, 5);
    sViewsWithIds.put(R.id.ivFaceArrow, 6);
    sViewsWithIds.put(R.id.id_rl_show, 7);
    sViewsWithIds.put(R.id.ivOpenDoor, 8);
    sViewsWithIds.put(R.id.tvDoorName, 9);
    sViewsWithIds.put(R.id.id_iv_dev_add, 10);
    sViewsWithIds.put(R.id.rvDoors, 11);
  }

  public CategorySmartTrafficActivityBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is one above the highest slot, 11. Adding a view means a new id entry, a larger count and
    // a new field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private CategorySmartTrafficActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view's type in the layout, or construction fails with a
    // ClassCastException.
    rlHead = (RelativeLayout) bindings[1];
    tvHouse = (TextView) bindings[2];
    layoutFace = (LinearLayout) bindings[3];
    rlFace = (RelativeLayout) bindings[4];
    tvFaceStatus = (TextView) bindings[5];
    ivFaceArrow = (ImageView) bindings[6];
    rlShow = (RelativeLayout) bindings[7];
    ivOpenDoor = (ImageView) bindings[8];
    tvDoorName = (TextView) bindings[9];
    ivDevAdd = (ImageView) bindings[10];
    rvDoors = (RecyclerView) bindings[11];
    // The root has no field here. Its mapping tag is cleared, and setRootTag then stores this
    // binding on it.
    root.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind, which runs executeBindings later.
    invalidateAll();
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
    // With a local field count of 0 nothing is observed, so no change triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Every variable id is reported as set, though nothing is stored.
    return true;
  }
}
